/*
 * Binds the order list screen's ViewPager and tab strip into the activity's fields from the view
 * ids, and unbind sets both back to null so the activity stops holding those views.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.widget.ViewPagerTabs;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent from
        // source, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mViewPagerTabs'");
        target.mViewPagerTabs = finder.castView(view, R.id.pager_tabs, "field 'mViewPagerTabs'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mViewPagerTabs = null;
    }
}
