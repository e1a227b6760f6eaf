/*
 * Shows saved HomeItem rows from the local LiteOrm database in a RecyclerView, with an inflated
 * banner as the adapter's header. The first load runs in onCreate only when the network is
 * available. A swipe-to-refresh posts MSG_REFRESH to the main-thread handler, and loadNew then
 * clears the shared list, reloads it from the database and posts MSG_LOAD_DONE. That message stops
 * the refresh spinner after a short delay. A scroll listener turns swipe-to-refresh off whenever
 * the list has moved away from the top.
 */
package com.raldazo.mitu.ui.activity.shop;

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
import com.raldazo.mitu.ui.adapter.ClassCollectListAdapter;
import com.raldazo.mitu.util.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout mHeadLayout;
    private ClassCollectListAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HeaderViewHolder mHeaderViewHolder;

    /**
     * Static, so it stays false for the rest of the process after the first load completes, and
     * later instances of the screen get the shorter spinner delay.
     */
    public static boolean mFirstLoad = true;

    private static final int LOAD_MORE = 1;

    private static final int LOAD_NEW = 2;


    /**
     * 列表滚动离开顶部时禁用下拉刷新
     */
    RecyclerView.OnScrollListener mRecylerViewScrollListener = new RecyclerView.OnScrollListener() {
        // Running sum of vertical scroll deltas: scrolling down 120 and then up 120 brings it back
        // to 0, which turns swipe-to-refresh back on.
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

    /**
     * Same list object that is handed to the adapter; each change made here is followed by
     * notifyDataSetChanged.
     */
    private List<HomeItem> mNewPrograms = new ArrayList<>();

    private int mLoadIndex = 0;

    //数据加载下拉完成
    private static final int MSG_LOAD_DONE = 1;
    //下拉刷新
    private static final int MSG_REFRESH = 0;

    private MyHandler mHandler;

    private int mPendLoadType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.collect_swipe_refresh_layout);

        intiView();
        // The handler is created before the refresh listener is set, so the first swipe always
        // finds it. A no-argument Handler binds to the current thread's looper, which is the main
        // thread here.
        mHandler =  new MyHandler();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        });
        initData();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        mNewPrograms.clear();
        // Drops queued messages and the delayed spinner runnables, so none of them run after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void setRefreshing(boolean refreshing) {
        // Guarded against null, while setSwipeEnable below is not, because the scroll listener
        // only fires after onCreate has assigned the layout.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setSwipeEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    private void intiView() {
        // The banner holder has to exist before the adapter is built, because it is passed to the
        // adapter a few lines below.
        initBanner();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ClassCollectListAdapter(getLayoutInflater(), mNewPrograms);
        mAdapter.setOnItemClickListener(new ClassCollectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int postion) {
            }
        });

        mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
        mAdapter.setScrollListener(new ClassCollectListAdapter.OnScrollListener() {
            @Override
            public void onScrollToEnd() {
                // The adapter reports reaching the last item, and that report is routed here.
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
    }


    /**
     * 如果有网络，则获取第一次缓存数据
     */
    private void initData() {
        // Without a network the list stays empty until a manual refresh; loadNew does not check
        // connectivity.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadCacheData();
        }
    }


    private void loadMore() {
    }

    private void loadNew() {
        // Clears the list first so that reloading the full table does not add every row a second
        // time. loadCacheData runs synchronously, so MSG_LOAD_DONE is posted only after the new
        // rows are in place.
        mNewPrograms.clear();
        mAdapter.notifyDataSetChanged();
        loadCacheData();
        mHandler.sendEmptyMessage(MSG_LOAD_DONE);
    }

    private void initBanner() {
        mHeadLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.edu_cllect_banner_layout, null);
        mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);
    }

    /**
     * 加载缓存的数据源
     */
    private void loadCacheData() {
        List<HomeItem> temItems = LiteOrmDBUtil.getQueryAll(HomeItem.class);
        // size() is called on the query result directly; an empty table leaves the list and the
        // adapter unchanged.
        if (temItems.size() > 0) {
            mNewPrograms.addAll(temItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断爬取的数据是否已从存在
     */
    private boolean isExistTitle(String title){
        // Matches rows whose "title" column equals title exactly; it returns true when at least
        // one row is found, and false for a null or empty result.
        List<HomeItem> tempList = LiteOrmDBUtil.getQueryByWhere(HomeItem.class,"title", new String[]{title} );
        if(tempList != null && tempList.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Plain holder around the inflated banner layout; it adds no behaviour of its own.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class MyHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DONE:
                    // The first completed load keeps the spinner for 300 ms and later loads keep
                    // it for 200 ms.
                    long delay = 200;
                    if (mFirstLoad) {
                        mFirstLoad = false;
                        delay = 300;
                    }
                    // The runnable is posted on this handler, so removeCallbacksAndMessages in
                    // onDestroy can cancel it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(false);
                        }
                    }, delay);
                    break;
                case MSG_REFRESH:
                    // A refresh reloads synchronously on the main thread, and loadNew then queues
                    // MSG_LOAD_DONE itself.
                    loadNew();
                    break;
                default:
                    break;
            }
        }
    }

}
