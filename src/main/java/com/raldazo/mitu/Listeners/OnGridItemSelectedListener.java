/*
 * Callback reporting a grid item click with the clicked view and its position.
 */
package com.raldazo.mitu.Listeners;

import android.view.View;

public interface OnGridItemSelectedListener {
    void onGridItemClick(View v,int position);
}
