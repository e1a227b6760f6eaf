/*
 * Binds EducationFragment's mRecyclerView to the required recycler_view child of the source view,
 * and nulls it on unbind so the fragment stops holding the old view.
 */
package com.raldazo.mitu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.mitu.R;

/**
 * EducationFragment的View绑定。
 */
public class EducationFragment$$ViewBinder<T extends EducationFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }

}
