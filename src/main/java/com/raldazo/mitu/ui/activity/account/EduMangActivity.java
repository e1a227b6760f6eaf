/*
 * Lists cached HomeItem rows from the local LiteOrm database in a RecyclerView, with a header
 * banner and pull-to-refresh, and has no back button. intiView builds the adapter over
 * mNewPrograms before initData fills it, and initData fills it only when the network is up. A pull
 * posts MSG_REFRESH to MyHandler. loadNew then clears and reloads the list and posts
 * MSG_LOAD_DONE, which hides the spinner after a delay. A scroll listener disables pulling
 * whenever the list is away from the top.
 */
package com.raldazo.mitu.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raldazo.mitu.R;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.ui.adapter.EduHisListAdapter;
import com.raldazo.mitu.util.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

public class EduMangActivity extends  AppCompatActivity
	{
	private static final int LOAD_MORE = 1;
	private static final int LOAD_NEW = 2; 
	SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private HeaderViewHolder mHeaderViewHolder;
    private EduHisListAdapter mAdapter;
    /**
     * mScrolledY accumulates dy as an offset from the top. For example, +80 then -80 returns to 0
     * and re-enables swipe, while any positive total disables it so a pull cannot start mid-list.
     */
    RecyclerView.OnScrollListener mRecylerViewScrollListener = new RecyclerView.OnScrollListener() {
        private int mScrolledY = 0;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrolledY += dy;
            if (mScrolledY > 0) {
                setSwipeEnable(false);
            } else {
                setSwipeEnable(true);
            }
        }

    };
    private int mPendLoadType = 0;
    private static final int MSG_REFRESH = 0;
    private static final int MSG_LOAD_DONE = 1;
    /**
     * Because this flag is static, it is shared by all instances of this class within the process.
     * Only the first load ever uses the 300 ms delay.
     */
    public static boolean mFirstLoad = true; // 第一次加载数据
    private MyHandler mHandler;

    private List<HomeItem> mNewPrograms = new ArrayList<>();
    private int mLoadIndex = 0;

    private LinearLayout mHeadLayout;
	
		@Override
		protected void onCreate(Bundle savedInstanceState)
			{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_edu_mang);
			
			mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.edu_swipe_refresh_layout);
			
			// intiView must precede initData, because loadCacheData notifies mAdapter, which
			// intiView creates.
			intiView();
			
			
			mHandler = new MyHandler();
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			    @Override
			    public void onRefresh() {
			        // Refresh is routed through the handler so that loadNew runs as a main-looper
			        // message.
			        mHandler.sendEmptyMessage(MSG_REFRESH);
			    }
			});
			initData();
			}
		
		@Override
		protected void onDestroy()
			{
			super.onDestroy();
			mNewPrograms.clear();
			// A null token clears every queued message and Runnable, so a delayed setRefreshing
			// never fires after destroy.
			mHandler.removeCallbacksAndMessages(null);
			}
		public void setRefreshing(boolean refreshing)
		{
			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.setRefreshing(refreshing);
			}
		}
		public void setSwipeEnable(boolean enable)
		{
			mSwipeRefreshLayout.setEnabled(enable);
		}
		
		
		private void intiView()
		{
		initBanner();
		mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mAdapter = new EduHisListAdapter(getLayoutInflater(), mNewPrograms);
		mAdapter.setOnItemClickListener(new EduHisListAdapter.OnItemClickListener() {
		    @Override
		    public void onItemClicked(View view, int postion) {
		    }
		});
		mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
		mAdapter.setScrollListener(new EduHisListAdapter.OnScrollListener() {
		    @Override
		    public void onScrollToEnd() {
		        loadMore();
		    }
		});
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
		}
		
		private void initData()
		{
			// Offline, the list stays empty until a manual refresh, even though the rows come from
			// the local database.
			if (NetworkUtil.isNetworkAvailable(EduMangActivity.this))
			{
				loadCacheData();
			}
		}
		
		private class MyHandler extends Handler
		{
			@Override
			public void handleMessage(Message msg)
				{
				switch (msg.what)
					{
					case MSG_REFRESH:
						{
					    loadNew();
					    }
						break;
					
					case MSG_LOAD_DONE:
						{
						// The spinner stops 300 ms after the first load and 200 ms after each
						// later one.
						long delay = 200;
						if (mFirstLoad)
							{
							mFirstLoad = false;
							delay = 300;
							}
						postDelayed(new Runnable()
							{
							public void run()
								{
							    setRefreshing(false);  
								}
							}, delay);
						}
						break;
					}
				}
			}
		
		private void loadMore()
		{
		}
		
		private void loadNew()
		{
			// The list is cleared first because loadCacheData appends. Otherwise each refresh
			// would double the rows.
			mNewPrograms.clear();
			mAdapter.notifyDataSetChanged();
			loadCacheData();
			mHandler.sendEmptyMessage(MSG_LOAD_DONE);
		}
	
		private void initBanner(){
		mHeadLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.edu_cllect_banner_layout,null);
		mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);
		
		}
		
		
		private void loadCacheData()
		{
			// All HomeItem rows are appended, and an empty result leaves the list and adapter
			// unchanged.
			List<HomeItem> temItems = LiteOrmDBUtil.getQueryAll(HomeItem.class);
			if (temItems.size() > 0)
			{
				mNewPrograms.addAll(temItems);
				mAdapter.notifyDataSetChanged();
			}
		}
		private boolean isExistTitle(String title)
		{
			List<HomeItem> temItems = LiteOrmDBUtil.getQueryByWhere(HomeItem.class, "title", new String[]
				{ title });
			// A null query result counts as no match and returns false.
			if (temItems != null && temItems.size() > 0)
			{
				return true;
			}
			
			return false;
		}
		
		/**
		 * Holds the inflated banner view so the adapter can show it as the header.
		 */
		private static class HeaderViewHolder extends RecyclerView.ViewHolder {

	        public HeaderViewHolder(View itemView) {
	            super(itemView);
	        }
	    }
	
		}
