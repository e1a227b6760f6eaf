/*
 * Shows an education home list: a RecyclerView whose first row is a header with three category
 * shortcuts and an endlessly scrolling image banner, followed by goods fetched from the server.
 * onCreateView builds the views and registers the fragment with ApiCenter, onViewCreated sends the
 * goods and slider requests, and onSuccess routes each reply by API path into the lists the
 * adapters read. A refresh goes through MyHandler to loadNew, which clears the lists, requests
 * page one again and runs a LoadDataTask whose MSG_LOAD_DONE hides the refresh indicator and
 * starts any load queued meanwhile. onDestroyView undoes the registration and clears the lists.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.Good;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.GoodData;
import com.raldazo.mitu.network.api.mitu.Slider;
import com.raldazo.mitu.network.api.mitu.SliderData;
import com.raldazo.mitu.network.api.mitu.SliderList;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.search.SearchByCourseActivity;
import com.raldazo.mitu.ui.activity.shop.ClassDetailActivity;
import com.raldazo.mitu.ui.adapter.EduListAdapter;
import com.raldazo.mitu.ui.widget.BannerGallery;
import com.raldazo.mitu.util.ConstDefine;
import com.raldazo.mitu.util.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends BaseFragment implements ApiCallback, ConstDefine {

    /**
     * Static, so shared by every instance in the process; cleared by the first MSG_LOAD_DONE
     * handled, and while true the indicator is shown after a 100 ms post and hidden after 300 ms
     * instead of 200 ms.
     */
    public static boolean mFirstLoad = true;
    /**
     * Load types for LoadDataTask and mPendLoadType; they overlap numerically with the MSG_ codes
     * below, which are only matched against Message.what.
     */
    private static final int LOAD_MORE = 1;
    private static final int LOAD_NEW = 2;
    private static final int MSG_REFRESH = 0;
    private static final int MSG_LOAD_DONE = 1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyHandler mHandler;
    private EduListAdapter mAdapter;
    private View mView;
    /**
     * Kept in step with mNewPrograms: each reply appends to both in the same loop, so index i
     * refers to the same good in both lists.
     */
    private List<Good> mGoodlist = new ArrayList<Good>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Load type requested while mLoadTask was running; 0 or -1 means none pending.
     */
    private int mPendLoadType = 0;
    /**
     * Non-null while a load task is in flight and reset only in MSG_LOAD_DONE handling, which is
     * what lets loadMore and loadNew start a task instead of queueing one.
     */
    private LoadDataTask mLoadTask;
    private List<GoodsItem> mNewPrograms = new ArrayList<GoodsItem>();
    private int mLoadIndex = 0;
    private LinearLayout mHeadLayout;
    private RelativeLayout raly_qa;
    private RelativeLayout raly_lesson;
    private RelativeLayout raly_family;
    private HeaderViewHolder mHeaderViewHolder;

    /**
     * Holds the banner header layout for EduListAdapter, which is why item clicks subtract one
     * from the position.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_edu, container, false);
        ButterKnife.bind(this, mView);
        intiView();
        mHandler = new MyHandler();
        // Paired with unRegisterApiResponseCallBack in onDestroyView.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests go out only after the adapters exist, since the replies write into mAdapter and
        // bannerAdapter.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mNewPrograms.clear();
        mGoodlist.clear();
        mImages.clear();
        // Drops queued refresh and load-done messages plus the delayed setRefreshing runnables so
        // none runs against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    @Override
    public void onRefresh() {
        // Goes through the handler, so loadNew runs on a later looper turn rather than inside the
        // refresh callback.
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    public void collectResultsFromResponse(Object object) {
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // goods/list fills the program list, slider/list fills the banner images, and replies for
        // other paths are ignored.
        if (result != null) {
            if ("goods/list".equals(result.getApiPath())) {
                GoodAll respsonGoodList = result.getRespsonGoodList();
                eduhomelistResults(respsonGoodList.getData().getList());
            } else if ("slider/list".equals(result.getApiPath())) {
                SliderList respsonSliderList = result.getResponseSliderList();
                collectSliderResults(respsonSliderList.getData().getList());
            }
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {

    }

    public void collectSliderResults(List<Slider> list) {
        if (list != null && list.size() > 0) {
            for (Slider g : list) {
                mImages.add(g.getImgUrl());
            }
            // With 5 URLs, sBannerCount becomes 5 and gallery position 1000 maps to image 1000 % 5
            // = 0; a second reply appends, raising the count further.
            sBannerCount = mImages.size();
            bannerAdapter.notifyDataSetChanged();
        }
    }

    public void eduhomelistResults(List<Good> list) {
        // A null or empty page leaves both lists and the adapter untouched.
        if (list != null && list.size() > 0) {
            for (Good g : list) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.fillDatas(g.getName(), g.getImg0(), g.getAgeMin(), g.getAgeMax(), g.getPrice(), g.getDescription(), g.getCategoryId(), g.getSeller(), g.getCity());
                mNewPrograms.add(goodsItem);
                mGoodlist.add(g);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void intiView() {
        // Must run first: it creates mHeaderViewHolder, which is handed to the adapter further
        // down.
        initBanner();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new EduListAdapter(this,
                mActivity.getLayoutInflater(), mNewPrograms);
        mAdapter.setOnItemClickListener(new EduListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int postion) {
                // The share icon reports its own view id; any other click opens the detail screen,
                // so a click on row 3 opens mNewPrograms.get(2).
                if (view.getId() == R.id.image_edu_share) {
                    sendShareEvent("测试");
                } else {
                    // position 0 is the banner header
                    if (mNewPrograms.size() > 0)
                        startDetailActivity(mNewPrograms.get(postion - 1));
                }

            }
        });
        mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
        mAdapter.setScrollListener(new EduListAdapter.OnScrollListener() {
            @Override
            public void onScrollToEnd() {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
    }

    private void initData() {
        // Without a network nothing is requested, leaving an empty list and the placeholder banner
        // until a refresh.
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            requestEduList(1, 1);
            requestSliderList(1);
        }
    }

    private void requestEduList(int page, int sort) {
        GoodData data = new GoodData();
        data.setPage(page);
        data.setSort(sort);
        GoodAll goodall = new GoodAll();
        // Session id and device identifier go on the outer request; the page number is set on both
        // the outer object and the inner GoodData.
        goodall.setSessionId(ToolUtil.Current_Session);
        goodall.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        goodall.setPage(page);
        goodall.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppGoodsListParam(goodall));
    }

    private void loadMore() {
        // Only one task runs at a time; repeated requests during a run collapse into a single
        // LOAD_MORE follow-up.
        if (mLoadTask == null) {
            mLoadTask = new LoadDataTask(LOAD_MORE);
            mLoadTask.execute(mLoadIndex);
        } else {
            mPendLoadType = LOAD_MORE;
        }
    }

    private void loadNew() {
        // Clearing before requesting page one makes fresh results replace the old ones instead of
        // following them; the task's completion then hides the refresh indicator.
        mNewPrograms.clear();
        mGoodlist.clear();
        mAdapter.notifyDataSetChanged();
        requestEduList(1, 1);
        if (mLoadTask == null) {
            mLoadTask = new LoadDataTask(LOAD_NEW);
            mLoadTask.execute(0);
        } else {
            mPendLoadType = LOAD_NEW;
        }
    }

    private void startDetailActivity(GoodsItem goodsItem) {
        Intent mIntent = new Intent(mActivity, ClassDetailActivity.class);
        Bundle mBundle = new Bundle();
        // GoodsItem travels as a Serializable under this key, which ClassDetailActivity has to
        // read back by the same name.
        mBundle.putSerializable("class_edu_detail_item", goodsItem);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    FrameLayout mBannerLayout;
    BannerGallery mBannerGallery;
    LinearLayout mDotLayout;

    private void initBanner() {
        // Inflated without a parent, so the header is given explicit MATCH_PARENT by WRAP_CONTENT
        // params below.
        mHeadLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.edu_banner_layout, null);
        raly_lesson = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_lesson);
        raly_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lesson = new Intent(App.getInstance(),
                        SearchByCourseActivity.class);
                // The three shortcuts open the same search screen and differ only in edu_type_key:
                // 0 for raly_lesson, 1 for raly_family, 2 for raly_qa.
                lesson.putExtra("edu_type_key", 0);
                startActivity(lesson);
            }
        });
        raly_family = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_family);
        raly_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent family = new Intent(App.getInstance(),
                        SearchByCourseActivity.class);
                family.putExtra("edu_type_key", 1);
                startActivity(family);
            }
        });
        raly_qa = (RelativeLayout) mHeadLayout.findViewById(R.id.raly_qa);
        raly_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent store = new Intent(App.getInstance(),
                        SearchByCourseActivity.class);
                store.putExtra("edu_type_key", 2);
                startActivity(store);
            }
        });
        mBannerLayout = (FrameLayout) mHeadLayout.findViewById(R.id.banner_layout);
        mHeadLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);
        mBannerGallery = (BannerGallery) mBannerLayout.findViewById(R.id.banner_gallery);
        mDotLayout = (LinearLayout) mBannerLayout.findViewById(R.id.banner_dot);
        // The constructor sets sBannerCount, which the dot loop and the selection listener below
        // depend on.
        bannerAdapter = new BannerAdapter(mActivity);
        mBannerGallery.setAdapter(bannerAdapter);
        // With an endless count, starting at 1000 leaves room to scroll both ways; with three
        // placeholders it shows image 1000 % 3 = 1.
        mBannerGallery.setSelection(1000);
        mBannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Every banner image opens the same web page, whatever its position.
                startGitHubWeb();
            }
        });
        mBannerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // With sBannerCount 3, position 1001 lights dot 1001 % 3 = 2 and dims the others.
                int index = pos % sBannerCount;
                for (int dotIndex = 0; dotIndex < mDotLayout.getChildCount(); dotIndex++) {
                    if (index == dotIndex) {
                        ((ImageView) mDotLayout.getChildAt(dotIndex)).setImageResource(R.mipmap.banner_dot_focus);
                    } else {
                        ((ImageView) mDotLayout.getChildAt(dotIndex)).setImageResource(R.mipmap.banner_dot_normal);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // One dot per image known at construction; inserting each at index 0 is harmless because
        // all start identical, and the 3 margins are pixels.
        for (int i = 0; i < sBannerCount; i++) {
            ImageView view = new ImageView(mActivity);
            view.setImageResource(R.mipmap.banner_dot_normal);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 3;
            lp.rightMargin = 3;
            mDotLayout.addView(view, 0, lp);
        }
    }

    BannerAdapter bannerAdapter = null;
    /**
     * Static and shared; both writers only assign a non-empty count, so the modulus used by every
     * position-to-image mapping stays above 0.
     */
    public static int sBannerCount;

    class BannerAdapter extends BaseAdapter {

        private Context mContext;
        public int[] mTempImages;

        BannerAdapter(Context context) {
            mContext = context;
            // URLs are used if any have arrived, otherwise the three placeholder drawables, which
            // stay null in the first case.
            if (mImages != null && mImages.size() > 0) {
                sBannerCount = mImages.size();
            } else {
                mTempImages = new int[]{R.mipmap.u36, R.mipmap.u38, R.mipmap.u40};
                sBannerCount = mTempImages.length;
            }
        }

        @Override
        public int getCount() {
            // An effectively endless count lets the gallery keep scrolling; getView wraps each
            // position back into range, e.g. 1002 with 4 URLs loads mImages.get(2).
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int pos) {
            return mImages != null && mImages.size() > 0 ? mImages.get(pos) : mTempImages[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new ImageView(mContext);
                ViewGroup.LayoutParams layoutParams = new Gallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                convertView.setLayoutParams(layoutParams);
                ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (mImages != null && mImages.size() > 0) {
                int i = pos % sBannerCount;
                Glide.with(mContext).load(mImages.get(i)).centerCrop().into(((ImageView) convertView));
            } else {
                int i = pos % sBannerCount;
                ((ImageView) convertView).setImageResource(mTempImages[i]);
            }
            return convertView;
        }
    }

    private void startGitHubWeb() {
        Uri uri = Uri.parse("https://project.example/app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void loadCacheData() {
        // Appends every stored GoodsItem row after whatever the list already holds.
        List<GoodsItem> temItems = LiteOrmDBUtil
                .getQueryAll(GoodsItem.class);
        if (temItems.size() > 0) {
            mNewPrograms.addAll(temItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True when at least one stored GoodsItem has a title column equal to the argument; a null
     * result counts as no match.
     */
    private boolean isExistTitle(String title) {
        List<GoodsItem> tempList = LiteOrmDBUtil
                .getQueryByWhere(
                        GoodsItem.class,
                        "title", new String[]{title});
        if (tempList != null && tempList.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Only LOAD_MORE shows the indicator before running; onPostExecute, on the main thread,
     * refreshes the adapter and posts MSG_LOAD_DONE.
     */
    class LoadDataTask extends AsyncTask<Integer, Void, Void> {

        private int mLoadType;

        LoadDataTask(int type) {
            mLoadType = type;
        }

        @Override
        protected void onPreExecute() {
            if (mLoadType == LOAD_MORE) {
                if (mFirstLoad) {
                    // On the first load the indicator is shown through a 100 ms post on the swipe
                    // layout instead of at once.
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
        protected void onPostExecute(Void result) {
            mAdapter.notifyDataSetChanged();
            mHandler.sendEmptyMessage(MSG_LOAD_DONE);
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DONE: {
                    long delay = 200;
                    if (mFirstLoad) {
                        mFirstLoad = false;
                        delay = 300;
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(false);
                        }
                    }, delay);

                    // Clearing mLoadTask lets loadMore and loadNew start tasks again; a pending
                    // LOAD_MORE resumes at mLoadIndex, a pending LOAD_NEW at 0, and -1 then fails
                    // the check next time.
                    mLoadTask = null;
                    // start the load that was requested while another one was running
                    if (mPendLoadType > 0) {
                        mLoadTask = new LoadDataTask(mPendLoadType);
                        mLoadTask.execute(mPendLoadType == LOAD_MORE ? mLoadIndex : 0);
                        mPendLoadType = -1;
                    }
                    break;
                }
                case MSG_REFRESH:
                    loadNew();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Banner URLs appended by collectSliderResults, read by BannerAdapter on each getView, cleared
     * in onDestroyView.
     */
    private ArrayList<String> mImages = new ArrayList<String>();

    public void sendShareEvent(String bookTitle) {// 分享到其他平台
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // bookTitle is substituted as the format argument of the share string.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share, bookTitle));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void requestSliderList(int page) {
        SliderData data = new SliderData();
        data.setPage(page);
        SliderList sliderList = new SliderList();
        sliderList.setSessionId(ToolUtil.Current_Session);
        sliderList.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        sliderList.setPage(page);
        sliderList.setData(data);
        // The reply is handled by the slider/list branch of onSuccess.
        ApiCenter.getInstance().send(new ApiConstant.ApiAppSliderListParam(sliderList));
    }

}
