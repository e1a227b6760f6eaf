/*
 * Fills the fragment's recycler view field from the inflated layout in bind and sets it back to
 * null in unbind.
 */
package com.raldazo.mitu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.mitu.R;

// Generated code from Butter Knife. Do not modify!
public class QunFragment$$ViewBinder<T extends QunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up as required, so a layout without recycler_view fails here instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
