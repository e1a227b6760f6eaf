/*
 * Looks up the required recycler_view in the source and assigns it to the fragment's
 * mRecyclerView; unbind nulls the field, so it holds a view only between bind and unbind.
 */
package com.raldazo.mitu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.mitu.R;

public class BabyCircleFragment$$ViewBinder<T extends com.raldazo.mitu.ui.fragment.BabyCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
