/*
 * Runs the home screen: a RecyclerView list of search results with a banner header above it.
 * onCreateView binds views, builds the header and list adapter and registers the fragment for API
 * replies; onViewCreated then sends the list and slider requests when the network is up. Replies
 * arrive in onSuccess, which routes by API path to append list rows or banner image URLs.
 * Pull-to-refresh goes through MyHandler to loadNew, which empties the list and repeats the
 * first-page request. onDestroyView undoes the binding, the data, any pending messages and the
 * registration.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.SearchKey;
import com.raldazo.mitu.network.api.mitu.Slider;
import com.raldazo.mitu.network.api.mitu.SliderData;
import com.raldazo.mitu.network.api.mitu.SliderList;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.dna.DnaActivity;
import com.raldazo.mitu.ui.activity.search.SearchByKeyActivity;
import com.raldazo.mitu.ui.activity.search.SearchDetailActivity;
import com.raldazo.mitu.ui.adapter.HomeListAdapter;
import com.raldazo.mitu.ui.widget.BannerGallery;
import com.raldazo.mitu.util.LiteOrmDBUtil;
import com.raldazo.mitu.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ApiCallback {

    private static final int LOAD_MORE = 1;
    private static final int LOAD_NEW = 2;
    /**
     * The only message code MyHandler acts on; onRefresh posts it so that loadNew runs from the
     * handler's queue.
     */
    private static final int MSG_REFRESH = 0;
    private static final int MSG_LOAD_DONE = 1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * banner图片滚动视图
     */
    BannerGallery mBannerGallery;
    /**
     * banner底部对应的小点点布局
     */
    LinearLayout mDotLayout;
    /**
     * banner布局
     */
    FrameLayout mBannerLayout;
    /**
     * Banner图片数量
     */
    public static int sBannerCount;
    /**
     * Region filters sent with each list request; initData fills them from string resources and
     * loadNew reuses them, so they keep their empty initial values if the network was down at
     * startup.
     */
    private String strProvince = "";
    private String strCity = "";
    private String strArea = "";

    /**
     * banner适配器
     */
    BannerAdapter bannerAdapter = null;
    private LinearLayout mHeadLayout;
    private RelativeLayout raly_search;
    private RelativeLayout raly_dna;
    private RelativeLayout raly_qun;
    private ButtonOnClickListener mListener;
    private LinearLayoutManager mLinearLayoutManager;
    private int mPendLoadType = 0;
    public static boolean mFirstLoad = true;
    private HomeListAdapter mAdapter;
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Backing list handed to HomeListAdapter in intiView; the adapter sees the rows appended by
     * collectResults and the clearing in loadNew after each notifyDataSetChanged.
     */
    private List<HomeItem> mNewPrograms = new ArrayList<>();
    private View mView;
    private int mLoadIndex = 0;
    /**
     * Banner image URLs from slider replies; while it is empty, BannerAdapter falls back to its
     * bundled images.
     */
    private ArrayList<String> mImages = new ArrayList<String>();
    /**
     * Created in onCreateView on the main thread, so its messages run there; onDestroyView removes
     * anything still queued.
     */
    private MyHandler mHandler;

    public ButtonOnClickListener getmListener() {
        return mListener;
    }

    public void setListener(ButtonOnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, and intiView needs the bound mRecyclerView, so these
        // three steps must stay in this order.
        mView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, mView);
        intiView();
        mHandler = new MyHandler();
        // Paired with the unregister call in onDestroyView, so API replies are delivered to this
        // fragment only between view creation and destruction.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The requests go out after the view is ready, so their replies can fill the adapter that
        // intiView has set up.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mNewPrograms.clear();
        mImages.clear();
        // Drops a refresh message that is still queued, which would otherwise call loadNew after
        // the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Posts a message instead of calling loadNew directly, so the reload runs from the
        // handler's queue.
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // Cleared first, so the refresh indicator stops on every reply, including a null result or
        // an unknown path.
        setRefreshing(false);
        if (result != null) {
            // Routes by API path; a reply with any other path does nothing beyond stopping the
            // refresh.
            if ("lost/list".equals(result.getApiPath())) {
                CreatToken searchKeyrespson = result.getSearchKeyrespson();
                // The status arrives as a string. A value of 1 means the list is usable; anything
                // else shows the server's error text. A non-numeric status makes parseInt throw.
                if (Integer.parseInt(searchKeyrespson.getStatus()) == 1) {
                    collectResults(searchKeyrespson.getData().getList(), false);
                } else {
                    String error = searchKeyrespson.getErrorDesc();
                    ToastHelper.showAlert(getActivity(), error);
                }
            } else if ("slider/list".equals(result.getApiPath())) {

                    // The URLs are appended to mImages and do not replace earlier ones.
                    SliderList respsonSliderList = result.getResponseSliderList();
                    collectSliderResults(respsonSliderList.getData().getList());
            }
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {
        setRefreshing(false);
    }

    /**
     * Appends each slider's image URL and updates sBannerCount, so the adapter's modulo and the
     * dot selection use the new count. A null or empty list changes nothing. Example: three
     * sliders arriving on an empty mImages set the count to 3.
     */
    public void collectSliderResults(List<Slider> list) {
        if (null != list && list.size() > 0) {
            for (Slider info : list) {
                mImages.add(info.getImgUrl());
            }
            sBannerCount = mImages.size();
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the inflated banner header so that HomeListAdapter can receive it as a ViewHolder.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 初始化控件
     */
    private void intiView() {

        //初始化Banner
        initBanner();

        // initBanner must run first because it creates mHeaderViewHolder, which is passed to the
        // adapter below; in the reverse order, the adapter would receive null.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HomeListAdapter(this, mActivity.getLayoutInflater(), mNewPrograms);
        // Only a click on the share button does anything; other item views fall through the
        // switch.
        mAdapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                switch (v.getId()) {
                    case R.id.home_key_ib_share:
                        sendShareEvent("测试");

                        break;
                }
            }
        });
        mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
        // When the adapter reports that the list has been scrolled to its end, the call is routed
        // to loadMore.
        mAdapter.setScrollListener(new HomeListAdapter.OnScrollListener() {
            @Override
            public void onScrollToEnd() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
    }

    private void initData() {
        // Without a network connection, nothing is requested and the region fields stay empty.
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            strProvince = getString(R.string.search_add_1);
            strCity = getString(R.string.search_add_2);
            strArea = getString(R.string.search_add_3);

            // Requests page 1 of the list, filtered by the resource province and city. It then
            // asks for the banner sliders and checks the local cache.
            getlostlist(1, 0, 1, strProvince, strCity);
            requestSliderList(1);
            loadCacheData();
        }
    }

    /**
     * 上拉加载更多
     */
    private void loadMore(){
    }

    /**
     * 加载最新
     */
    private void loadNew(){
        // The list is emptied and the adapter notified before the new request, so stale rows
        // disappear while the first page reloads.
        mNewPrograms.clear();
        mAdapter.notifyDataSetChanged();
        getlostlist(1, 0, 1, strProvince, strCity);
    }

    /**
     * 进入详情
     */
    private void startDetailActivity(HomeItem movieInfos) {
        // Passes the given item to SearchDetailActivity under the key movie_major_infos.
        Intent i = new Intent(mActivity, SearchDetailActivity.class);
        i.putExtra("movie_major_infos", movieInfos);
        startActivity(i);
    }

    /**
     * 初始化Banner数值
     */
    private void initBanner() {

        //实例化Header视图对象,添加到RecyclerView显示(不需要作为Item的，可以通过添加Footer View的方式实现)
        mHeadLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.home_banner_layout, null);
        // Each of the three header tiles opens its own screen: the raly_lesson tile opens key
        // search, raly_family opens DNA and raly_qa opens groups.
        raly_search = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_lesson);
        raly_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.getInstance(), SearchByKeyActivity.class);
                startActivity(intent);

            }
        });
        raly_dna = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_family);
        raly_dna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.getInstance(), DnaActivity.class);
                startActivity(intent);

            }
        });
        raly_qun = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_qa);
        raly_qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), GroupsActivity.class));
            }
        });

        mBannerLayout = (FrameLayout) mHeadLayout.findViewById(R.id.banner_layout);
        // The header is inflated without a parent, so its layout params are set here to span the
        // full width and wrap its height.
        mHeadLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);

        mBannerGallery = (BannerGallery) mBannerLayout.findViewById(R.id.banner_gallery);
        mDotLayout = (LinearLayout) mBannerLayout.findViewById(R.id.banner_dot);
        // Constructing the adapter sets sBannerCount, and the dot loop below depends on it. While
        // no slider URLs are loaded, the adapter uses the default images and the count is 3.
        bannerAdapter = new BannerAdapter(mActivity);

        mBannerGallery.setAdapter(bannerAdapter);
        // Because getCount returns Integer.MAX_VALUE, starting at 1000 leaves room to scroll
        // backwards as well as forwards. 1000 % 3 = 1, so with three images the second one shows
        // first.
        mBannerGallery.setSelection(1000);
        mBannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
              // Every banner tap opens the same web page, whichever image was tapped.
              startGitHubWeb();
            }
        });

        mBannerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Maps the unbounded gallery position back to an image index and highlights only
                // that dot. Example: pos 1001 with 3 images gives index 2.
                int selct = pos % sBannerCount;
                for (int i = 0; i < mDotLayout.getChildCount(); i++) { //选定位置，切换图片
                    if (selct == i) {
                        //选中位置变成高亮图片
                        ((ImageView) mDotLayout.getChildAt(i)).setImageResource(R.mipmap.banner_dot_focus);
                    } else {
                        ((ImageView) mDotLayout.getChildAt(i)).setImageResource(R.mipmap.banner_dot_normal);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Creates one dot per image, using the count known at this moment. Each dot has 3-pixel
        // side margins and is inserted at index 0.
        for (int i = 0; i < sBannerCount; i++) {
            //循环创建底部图标
            ImageView imgLayout = new ImageView(mActivity);
            imgLayout.setImageResource(R.mipmap.banner_dot_normal);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 3;
            lp.rightMargin = 3;
            mDotLayout.addView(imgLayout, 0, lp);

        }

    }

    /**
     * 跳转到github开源库
     */
    private void startGitHubWeb() {
        // Opens a fixed web address with ACTION_VIEW, and the system picks an app that can show
        // it.
        Uri uri = Uri.parse("https://github.com/example-dev/DoubanTop");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }


    /**
     * Feeds the banner gallery from mImages when it holds URLs, and otherwise from three bundled
     * images. Positions are effectively endless and are reduced modulo sBannerCount.
     */
    class BannerAdapter extends BaseAdapter {

        private Context mContext;

        //默认Banner图片
        public int[] mTempImages;

        /**
         * Chooses the image source once, at construction, and sets sBannerCount to match.
         * mTempImages is created only when mImages is empty.
         */
        BannerAdapter(Context context) {
            mContext = context;
            if (mImages != null && mImages.size() > 0) {
                sBannerCount = mImages.size();
            } else {
                mTempImages = new int[]{R.mipmap.u36, R.mipmap.u38, R.mipmap.u40};
                sBannerCount = mTempImages.length;
            }
        }

        @Override
        public int getCount() {
            // Reports an almost unlimited count so the gallery keeps scrolling; getView wraps each
            // position back onto the real images.
            return Integer.MAX_VALUE;
        }


        @Override
        public Object getItem(int pos) {
            if (mImages != null && mImages.size() > 0) {
                return mImages.get(pos);
            } else {
                return mTempImages[pos];
            }
        }


        @Override
        public long getItemId(int pos) {
            return pos;
        }


        @Override
        public View getView(int pos, View v, ViewGroup p) {

            // Reuses a recycled view when one is given; otherwise it builds an ImageView that
            // fills the gallery cell and crops its image to fit.
            if (v == null) {

                v = new ImageView(mContext);
                Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(layoutParams);
                ((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);

            }
            if (mImages != null && mImages.size() > 0) {
                // Example: with 4 URLs, position 1006 gives index 2, and Glide loads that URL into
                // the view asynchronously.
                int i = pos % sBannerCount;

                Glide.with(mContext)
                        .load(mImages.get(i))
                        .centerCrop()
                        .into(((ImageView) v));
            } else {
                int i = pos % sBannerCount;
                ((ImageView) v).setImageResource(mTempImages[i]);
            }

            return v;
        }
    }


    /**
     * 将搜索结果加入列表
     */
    public void collectResults(List<SearchDetail> list, boolean isfollow) {
        // The list must be non-null. Each search detail gets the same fixed group id, is copied
        // into a new HomeItem and is appended, so repeated replies add rows instead of replacing
        // them.
        for (SearchDetail info : list) {
            info.setGroup_id("1483858015054");
            HomeItem homeItem = new HomeItem();
            homeItem.fillDatas(info.getKids_name(), info.getImg0(), info.getCity()
                    , info.getDesc(), info.getDistance(), info.getTime(), info.getGroupId());
            mNewPrograms.add(homeItem);
        }
        // Stops the refresh indicator and redraws the list once, after all rows have been added.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
    }

    private void getlostlist(int page, int sort, int fee, String province, String city) {
        // Each request carries the current session id and the terminal id from ToolUtil alongside
        // the search filters.
        CreatToken token = new CreatToken();
        token.setSessionId(ToolUtil.Current_Session);
        token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        SearchKey kk = new SearchKey();
        kk.setPage(page);
        kk.setType(page);
        kk.setSort(sort);
        kk.setFee(fee);
        kk.setProvince(province);
        kk.setCity(city);
        // Sent without waiting; the result comes back through the registered callbacks, not as a
        // return value.
        ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchSearchByKeyListParam(token, kk));

    }

    /**
     * slider
     */
    private void requestSliderList(int page) {
        // The page number goes both into the data payload and onto the outer request.
        SliderData data = new SliderData();
        data.setPage(page);
        SliderList sliderList = new SliderList();
        sliderList.setSessionId(ToolUtil.Current_Session);
        sliderList.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        sliderList.setPage(page);
        sliderList.setData(data);

        ApiCenter.getInstance().send(new ApiConstant.ApiAppSliderListParam(sliderList));
    }

    //展示图缓存
    private void loadCacheData() {

        // Reads every cached HomeItem and redraws the list when at least one exists; mNewPrograms
        // itself is left as it is.
        List<HomeItem> temItems = LiteOrmDBUtil.getQueryAll(HomeItem.class);
        if (temItems.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isExistTitle(String title) {
        // True when the local database holds at least one HomeItem whose title column equals the
        // given title; a null query result counts as false.
        List<HomeItem> tempList = LiteOrmDBUtil.getQueryByWhere(HomeItem.class, "title", new String[]{title});
        return (tempList != null && tempList.size() > 0);
    }

    /**
     * 弹出分享界面
     */
    public void sendShareEvent(String bookTitle) {
        // Builds a plain-text ACTION_SEND intent, so the system offers apps that accept shared
        // text.
        Intent sendIntent = new Intent();
        // The shared text is the R.string.share resource filled with the title.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share, bookTitle));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * 自定义handler
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            // Only MSG_REFRESH is handled; any other what value is ignored.
            switch (msg.what) {
                case MSG_REFRESH:
                    loadNew();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Callback type held through setListener and getmListener, carrying a button tag and a string.
     */
    public interface ButtonOnClickListener {
        public void buttonTrue(int buttonTag, String string);
    }
}
