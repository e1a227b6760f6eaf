/*
 * Base for list fragments whose host activity may hold a SwipeRefreshLayout. The layout is looked
 * up when the fragment attaches and again when the activity is created. The shared scroll listener
 * lets pull-to-refresh work only while a list sits at its top.
 */
package com.raldazo.mitu.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raldazo.mitu.R;

/**
 * 主页各列表 Fragment 的基类：持有宿主页面的下拉刷新控件
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    /**
     * 宿主页面的 R.id.swipe_refresh_layout，宿主没有时为 null
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 列表滚动离开顶部时禁用下拉刷新，回到顶部时启用
     */
    protected RecyclerView.OnScrollListener mRecylerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mSwipeRefreshLayout != null) {
                // canScrollVertically(-1) is false only at the top, so the gesture is enabled
                // there and turns off once the list has moved down.
                mSwipeRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // This is null when the host has no such id or has not set its content yet.
        mSwipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 宿主重建时恢复的 Fragment 在 setContentView 之前 onAttach，那时还找不到刷新控件
        if (mSwipeRefreshLayout == null) {
            mSwipeRefreshLayout = (SwipeRefreshLayout) mActivity.findViewById(R.id.swipe_refresh_layout);
        }
    }

    /**
     * Does nothing when no refresh layout was found.
     */
    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * 下拉刷新，由宿主页面调用
     */
    public void onRefresh() {
    }

    /**
     * 返回键：已处理返回 true
     */
    public boolean handleBackKey() {
        // Subclasses override this to consume the back key; the base never consumes it.
        return false;
    }
}
