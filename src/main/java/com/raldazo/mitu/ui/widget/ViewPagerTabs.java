/*
 * Builds one equal-width TextView tab per adapter page in a horizontally scrolling row. It marks
 * the selected tab with the theme color, scrolls that tab toward the middle, and turns a tab tap
 * into setCurrentItem. setViewPager must come first, because notifyDataSetChanged and
 * setCurrentItem read the pager and its adapter. The onPage* methods update the marked tab and
 * pass each event on to the listener from setOnPageChangeListener; they run only if the caller
 * adds this view to the pager.
 */
package com.raldazo.mitu.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.view.PageIndicator;

/**
 * A strip of tabs for a ViewPager: one tab per page showing the adapter's page title, the selected
 * page's tab marked, and a tap on a tab selecting its page.
 */
public class ViewPagerTabs extends HorizontalScrollView implements PageIndicator {

    /**
     * Holds only the tabs, child i being page i; setSelectedTab casts every child to TextView.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public ViewPagerTabs(Context context) {
        this(context, null);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the full width, so the weighted tabs share it when they fit.
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        setSelectedTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch on each call, and a null page title shows as empty text.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        setSelectedTab(mViewPager.getCurrentItem());
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void setSelectedTab(int item) {
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            // Every tab is recolored on each call, so exactly one ends up marked; an out-of-range
            // item marks none.
            boolean selected = (i == item);
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.ae_theme_color : android.R.color.darker_gray));
            if (selected) {
                // keep the selected tab in view
                final View child = tab;
                // Posted so the scroll reads the tab's left and width after layout has set them.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // This centers the tab. For example, left 300, width 100 and a strip 500
                        // wide give 300 - 200 = 100. HorizontalScrollView clamps values beyond
                        // either end.
                        smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is marked before the event is passed on.
        setSelectedTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
