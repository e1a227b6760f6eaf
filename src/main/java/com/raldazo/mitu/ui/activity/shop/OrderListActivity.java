/*
 * Shows the order list as five swipeable pages under a tab strip. Each page is an
 * OrderFragmentIntro kept by an inner FragmentPagerAdapter, and the page titles come from five
 * string resources. onCreate must bind the views first, then builds the titles, fragments and
 * adapter, and last hands the pager to the tab strip. A page listener forwards every pager event
 * to the tab strip and records the selected page's fragment. The back image finishes the activity,
 * and the static mActivity refers to the live instance between onCreate and onDestroy.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.fragment.DetailBaseFragment;
import com.raldazo.mitu.ui.fragment.OrderFragmentIntro;
import com.raldazo.mitu.ui.widget.ViewPagerTabs;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 * */
public class OrderListActivity extends AbsBaseActivity implements
        View.OnClickListener {
	@Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.pager_tabs)
    ViewPagerTabs mViewPagerTabs;
    
    /**
     * Looked up by id in onCreate rather than bound, and used only as the back button.
     */
    protected ImageView iv_back;
	/**
	 * Holds the most recently created instance. This class sets it in onCreate and clears it in
	 * onDestroy.
	 */
	public static Activity mActivity;
    /**
     * Starts as the first page's fragment and is replaced on each page selection with the
     * adapter's fragment at that position.
     */
    DetailBaseFragment mCurrentFragment;
    PagerAdapter mPagerAdapter;
    /**
     * One title per page; getPageTitle indexes it by position, so it needs at least as many
     * entries as the adapter has fragments, five each here.
     */
    private String[] mTabTitles;
    // fragment show mappging tag
    public static final int FRAGMENT_TAG_CLASS = 0;
    public static final int FRAGMENT_TAG_JIGOU = 1;
    public static final int FRAGMENT_TAG_PL = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);

		// Must run before the listener and adapter setup below, because that setup dereferences
		// the bound fields.
		ButterKnife.bind(this);
		mActivity = this;
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		mTabTitles = new String[]{
				getString(R.string.class_order_all),
				getString(R.string.class_order_not_pay),
				getString(R.string.class_order_not_use),
				getString(R.string.class_order_not_com),
				getString(R.string.class_order_tuikuan)};
		// Forwards all three pager callbacks so the tab strip's indicator follows the swipe.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	            @Override
	            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	                mViewPagerTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
	            }
	    
	            @Override
	            public void onPageSelected(int position) {
	                // getItem returns the instance stored in the adapter's list, so this is one of
	                // the fragment objects created in onCreate.
	                mCurrentFragment = (DetailBaseFragment) mPagerAdapter.getItem(position);
	                mViewPagerTabs.onPageSelected(position);
	            }
	    
	            @Override
	            public void onPageScrollStateChanged(int state) {
	                mViewPagerTabs.onPageScrollStateChanged(state);
	            }			
		});
		DetailBaseFragment introFragment = new OrderFragmentIntro();
        introFragment.setTag(FRAGMENT_TAG_CLASS);
        DetailBaseFragment lessonsFragment = new OrderFragmentIntro();
        lessonsFragment.setTag(FRAGMENT_TAG_JIGOU);
        DetailBaseFragment pingluenFragment = new OrderFragmentIntro();
        pingluenFragment.setTag(FRAGMENT_TAG_PL);
        /**测试例子*/
        DetailBaseFragment fragment4 = new OrderFragmentIntro();
        pingluenFragment.setTag(FRAGMENT_TAG_PL);
        DetailBaseFragment fragment5 = new OrderFragmentIntro();
        pingluenFragment.setTag(FRAGMENT_TAG_PL);
        
        // Covers the first page before any page selection has happened.
        mCurrentFragment = introFragment;
        
        // Page order follows the argument order and must line up with mTabTitles: position 0 gets
        // R.string.class_order_all and position 4 gets R.string.class_order_tuikuan.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                introFragment, lessonsFragment, pingluenFragment,fragment4,fragment5);
        mViewPager.setAdapter(mPagerAdapter);
        // Runs after setAdapter so the pager already has its pages when the tab strip receives it.
        mViewPagerTabs.setViewPager(mViewPager);
	}

    /**
     * Keeps the fragments in a fixed list in constructor order; the page count and the titles both
     * follow positions in this list.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        /**
         * Copies the varargs fragments in order, so passing none gives an adapter with zero pages.
         */
        public PagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            for (Fragment fragment : fragments) {
                mFragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the five-entry title array throws
            // ArrayIndexOutOfBoundsException.
            return mTabTitles[position];
        }
        
    }
	
	@Override
	public void onClick(View v) {
		// Only the back image registers this listener; any other id falls through with no action.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep the destroyed activity reachable.
		mActivity = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
