/*
 * Shows two server lists in one scrolling view: the user's own posts and the posts they joined.
 * When the view is created and the network is available, it sends a page-one request for each
 * list. The responses come back through the shared API callback, and onSuccess picks them out by
 * path. collectResults then appends each entry twice: as a display row in mNewPrograms, which the
 * adapter is given, and as the full record in mDatas, which the click handler reads, so the two
 * lists stay index-aligned. Rows appear in the order the responses arrive. A refresh empties both
 * lists and sends both requests again.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Data;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.search.SearchDetailActivity;
import com.raldazo.mitu.ui.adapter.QunListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunFragment extends BaseFragment implements ApiCallback {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View mView;
    private QunListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds one record per row of mNewPrograms at the same index; it is always appended and
     * cleared together with that list.
     */
    private List<SearchDetail> mDatas = new ArrayList<SearchDetail>();

    private static final int LOAD_MORE = 1;
    private static final int LOAD_NEW = 2;
    /**
     * Becomes LOAD_MORE when loadMore is called while a task is already held; 0 means nothing is
     * pending.
     */
    private int mPendLoadType = 0;
    /**
     * Static, so its value is shared by every instance of this fragment. While it is true,
     * LoadDataTask shows the refresh spinner after a 100 ms delay.
     */
    public static boolean mFirstLoad = true;
    private List<HomeItem> mNewPrograms = new ArrayList<>();
    /**
     * loadMore starts a new task only while this is null.
     */
    private LoadDataTask mLoadTask;
    private int mLoadIndex = 0;
    private LinearLayout mHeadLayout;
    private HeaderViewHolder mHeaderViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_main, container, false);
        // Must run before intiView, which uses mRecyclerView.
        ButterKnife.bind(this, mView);
        intiView();
        // Every response of every API path reaches onSuccess, which filters by path, until the
        // unregister in onDestroyView.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        return mView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The requests are sent here, after onCreateView has registered the callback, so no
        // response arrives before the fragment is listening.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The lists live on the fragment, not the view, so they are emptied here; otherwise a
        // recreated view would append a second copy on top of the old rows.
        mNewPrograms.clear();
        mDatas.clear();
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    @Override
    public void onRefresh() {
        mNewPrograms.clear();
        mDatas.clear();
        // The adapter is notified of the empty state first, then initData requests fresh data,
        // which collectResults appends.
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        if (result != null) {
            if ("lost/myAddList".equals(result.getApiPath())) {
                CreatToken publiclist = result.getGetmypubliclist();
                // The status is sent as a string, and only the value 1 is accepted; any other
                // status drops the response without a change.
                if (Integer.parseInt(publiclist.getStatus()) == 1) {
                    // Own posts are passed with isfollow false, so they open as detail type 1.
                    collectResults(publiclist.getData().getList(), false);
                }
            } else if ("lost/myJoinList".equals(result.getApiPath())) {
                CreatToken followlist = result.getGetmyfollowlist();
                if (Integer.parseInt(followlist.getStatus()) == 1) {
                    collectResults(followlist.getData().getList(), true);
                }
            }
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {

    }

    /*请求我的发布*/
    private void requestMyPublic(String page) {
        Data data = new Data();
        // The page number is set both on the inner data object and on the token.
        data.setPage(page);
        CreatToken token = new CreatToken();
        token.setSessionId(ToolUtil.Current_Session);
        token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        token.setPage(page);
        token.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchMyPublicListParam(token));
    }

    /*请求我的关注*/
    private void requestMyFollow(String page) {
        Data data = new Data();
        data.setPage(page);
        CreatToken token = new CreatToken();
        token.setSessionId(ToolUtil.Current_Session);
        token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        token.setPage(page);
        token.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchMyFollowListParam(token));
    }


    private void intiView() {
        // Must come first: it creates mHeaderViewHolder, which is handed to the adapter further
        // down.
        initBanner();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter is given mNewPrograms. collectResults and onRefresh change that list and
        // then call notifyDataSetChanged.
        mAdapter = new QunListAdapter(this, mActivity.getLayoutInflater(), mNewPrograms);
        mAdapter.setOnItemClickListener(new QunListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int postion) {
                // The record index is one less than the adapter position; for example, position 1
                // opens mDatas[0]. Positions past the end of mDatas are ignored.
                int i = postion - 1;
                if (mDatas != null && mDatas.size() > i) {
                    startDetailActivity(mDatas.get(i));
                }
            }
        });
        mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
        mAdapter.setScrollListener(new QunListAdapter.OnScrollListener() {
            @Override
            public void onScrollToEnd() {
            }


        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
    }

    private void initData() {
        // With no network, nothing is requested and the lists stay as they are, so they are empty
        // after a refresh.
        if (NetworkUtil.isNetworkAvailable(mActivity)) {

            // Both requests are sent one after the other without waiting, and either response may
            // arrive first.
            requestMyPublic("1");
            requestMyFollow("1");
        }
    }

    /**
     * Appends and never clears, so repeated responses add up. Every entry's group id is
     * overwritten with one fixed value, whichever list it came from. Own entries open as detail
     * type 1, joined ones (isfollow) as type 2.
     */
    public void collectResults(List<SearchDetail> list, boolean isfollow) {
        for (SearchDetail info : list) {
            info.setGroup_id("1483858015054");
            info.setDetailtype(isfollow ? 2 : 1);
            HomeItem homeItem = new HomeItem();
            homeItem.fillDatas(info.getKids_name(), info.getImg0(), info.getCity()
                    , info.getDesc(), info.getDistance(), info.getTime(), info.getGroupId());
            mNewPrograms.add(homeItem);
            mDatas.add(info);
        }
        // The refresh indicator is turned off as soon as either list arrives.
        setRefreshing(false);
        mAdapter.notifyDataSetChanged();

    }

    private void loadMore() {
        if (mLoadTask == null) {
            mLoadTask = new LoadDataTask(LOAD_MORE);
            // The task receives the current mLoadIndex as its only parameter.
            mLoadTask.execute(mLoadIndex);
        } else {
            mPendLoadType = LOAD_MORE;
        }

    }

    private void initBanner() {
        mHeadLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.public_banner_layout, null);
        // The layout was inflated without a parent, so its XML layout params are not applied; full
        // width and wrap-content height are set here instead.
        mHeadLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);
    }


    /**
     * A plain holder for the banner layout, passed to the adapter.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadDataTask extends AsyncTask<Integer, Void, Void> {
        private int mLoadType;

        LoadDataTask(int type) {
            mLoadType = type;
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread and shows the spinner only for LOAD_MORE tasks. On a
            // first load it is posted through the swipe layout 100 ms later; otherwise it is shown
            // at once.
            if (mLoadType == LOAD_MORE) {
                if (mFirstLoad) {
                    mSwipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(true);

                        }
                    }, 100);

                } else {
                    setRefreshing(true);

                }
            }

        }

        @Override
        protected Void doInBackground(Integer... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread once the background step returns and redraws the list.
            mAdapter.notifyDataSetChanged();
        }

    }

    private void startDetailActivity(SearchDetail info) {
        Intent intent = new Intent(App.getsContext(), SearchDetailActivity.class);
        intent.putExtra("search_detail_key", info);
        // The detail type, 1 for own posts and 2 for joined ones as set in collectResults, is sent
        // as its own extra alongside the record.
        intent.putExtra("search_detail_type_key", info.getDetailtype());
        startActivity(intent);
    }

}
