/*
 * Lets the user filter course goods through a two-level picker, a class list and then a subject
 * list, built from the server's category tree, while a list below shows the goods already fetched.
 * onCreate registers this activity as the ApiCallback, sends the goodsCategory/list request from a
 * worker thread and sends a goods/list request for page 1. onSuccess and onFailed route replies by
 * API path: category data is parsed into mClassDatas and mSubjectDatasMap and then handed to
 * MyHandler, which builds both CourseTextAdapters; goods data is appended to mNewPrograms. The
 * last confirmed class and subject are stored in SharedPreferences and read back at startup to
 * preselect the picker. onDestroy removes the callback registration made in onCreate.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.Good;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.GoodCate;
import com.raldazo.mitu.network.api.mitu.GoodData;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.activity.shop.ClassDetailActivity;
import com.raldazo.mitu.ui.adapter.CourseTextAdapter;
import com.raldazo.mitu.ui.adapter.SearchByCourseListAdapter;
import com.raldazo.mitu.util.ConstDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchByCourseActivity extends AbsBaseActivity implements View.OnClickListener, ApiCallback, ConstDefine {
    /**
     * SharedPreferences file holding the last chosen class and subject, under the two keys below.
     */
    private static final String SHARED_PREFS_NAME = "Classify_Subject";

    private static final String SHARED_PREFS_CLASS = "classify";
    private static final String SHARED_PREFS_SUBJECT = "subject";

    /**
     * Message codes for MyHandler: SUCCESS builds the picker adapters, FAILED does nothing, and
     * SEARCH hides the picker and attaches the goods adapter.
     */
    private static final int UPDATE_CLASSIFY_ADAPTER_SUCCESS = 1;
    private static final int UPDATE_CLASSIFY_ADAPTER_FAILED = 2;
    private static final int UPDATE_SEARCH_ADAPTER = 3;

    public static boolean mFirstLoad = true;

    private Context context;

    private TextView mSearchActionBarTitle;
    private LinearLayout mSearchView;
    private LinearLayout mCourseView;

    private TextView mSearchViewText;

    private ListView mClassListView;
    private ListView mSubjectListView;

    /**
     * Class names shown in the left list: index 0 is the "all" label, followed by the server's
     * categories in the order received.
     */
    private String[] mClassDatas;
    private SearchByCourseListAdapter mAdapter;
    /**
     * Maps each class name to its subject names; the "all" label maps to null, so initSubject
     * leaves the subject list empty for it.
     */
    private Map<String, String[]> mSubjectDatasMap = new HashMap<String, String[]>();

    /**
     * Backing lists given to the CourseTextAdapters; initClass and initSubject clear and refill
     * these same objects rather than replacing them.
     */
    private ArrayList<String> arrClassinces = new ArrayList<String>();
    private ArrayList<String> arrSubject = new ArrayList<String>();

    private CourseTextAdapter classAdapter;
    private CourseTextAdapter subjectAdapter;

    /**
     * Tapped row positions, written by the click listeners; -1 until a tap happens.
     */
    private int mPosClass = -1;
    private int mPosSubject = -1;
    /**
     * strClass and strSubject hold the pair that gets saved, while mCurClass and mCurSubject track
     * what is being browsed; a class tap other than "all" changes only mCurClass.
     */
    private String strClass = "";
    private String strSubject = "";

    private String mCurClass = "";
    private String mCurSubject = "";

    private SharedPreferences myPCAShared;

    private List<GoodsItem> mNewPrograms = new ArrayList<GoodsItem>();
    /**
     * Set once the category request has finished, whether it succeeded or not; onClick will only
     * toggle the picker after that.
     */
    private boolean isResultClass;
    private boolean isResultDetail;
    private ListView searchByCourseListview;
    private MyHandler myHandler;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_search_by_course);

        // Registered before any request is sent, so every reply reaches onSuccess or onFailed.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        // Placeholder only; initSharedPreferences overwrites strClass a few lines later.
        strClass = getString(R.string.course_classify_all);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        mSearchView = (LinearLayout)findViewById(R.id.search_classify_view);
        mSearchView.setOnClickListener(this);
        mSearchViewText = (TextView)findViewById(R.id.search_classify_text);
        mCourseView = (LinearLayout)findViewById(R.id.course_view);
        mCourseView.setOnClickListener(this);
        mClassListView = (ListView)findViewById(R.id.course_listview_classify);
        mSubjectListView = (ListView)findViewById(R.id.course_lisview_subject);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.course_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ae_theme_color));
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        searchByCourseListview = (ListView) findViewById(R.id.course_by_course_listview);
        searchByCourseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Opens the detail screen of the clicked row, only when some goods have loaded.
                if (mNewPrograms.size()>0){
                    startDetailActivity(mNewPrograms.get(postion));
                }
            }
        });
        // The launching intent must carry extras, because bdl is dereferenced without a null
        // check.
        Bundle bdl = getIntent().getExtras();
        final int type = bdl.getInt("edu_type_key");
        mSearchActionBarTitle = (TextView)findViewById(R.id.tx_edu_search_title);
        if (null != mSearchActionBarTitle) {
            // Types 0, 1 and 2 each choose a title; any other value keeps the title set in the
            // layout.
            if (type==0){
                mSearchActionBarTitle.setText(getString(R.string.course_title));
            }else if (1 == type){
                mSearchActionBarTitle.setText(getString(R.string.title_family));
            }else if (2 == type){
                mSearchActionBarTitle.setText(getString(R.string.title_qa));
            }
        }

        // The no-argument Handler constructor binds to the current thread's Looper, here the main
        // thread, so handleMessage can touch views.
        myHandler = new MyHandler();

        // Runs before the category reply can be handled, because initClassSubject and MyHandler
        // read mCurClass and strSubject.
        initSharedPreferences();

        // The adapter wraps mNewPrograms itself, so appended items show after
        // notifyDataSetChanged; it is attached to the list view only by loadCacheData.
        mAdapter = new SearchByCourseListAdapter(SearchByCourseActivity.this,mNewPrograms);

        new Thread(new Runnable() {
            @Override
            public void run() {
                getlostClassifyList(1,0);
            }
        }).start();

        // The first goods page (page 1, sort 1) is requested on the main thread, while the
        // category list above is requested from the worker thread.
        requestEduList(1, 1);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        if(result != null){
            if ("goodsCategory/list".equals(result.getApiPath())) {
                GoodAll ga = result.getRespsonGoodCategory();
                // Only status 1 parses the tree and posts SUCCESS; any other status leaves
                // isResultClass false, so the picker cannot be opened.
                if (Integer.parseInt(ga.getStatus())==1){
                    List<GoodCate> lgdc = ga.getData().getParentList();
                    // The raw JSON is parsed again because each category's subjects sit under its
                    // id key inside "data", which the GoodCate objects do not carry.
                    String resultStr = result.getResult();
                    initClassSubject(resultStr,lgdc);
                    isResultClass = true;

                    // Only the what code is sent; sendEmptyMessage ignores the rest of the
                    // Message.
                    Message msg = new Message();
                    msg.what = UPDATE_CLASSIFY_ADAPTER_SUCCESS;
                    myHandler.sendEmptyMessage(msg.what);
                }
            }else if ("goods/list".equals(result.getApiPath())) {
                GoodAll respsonGoodList = result.getRespsonGoodList();
                eduhomelistResults(respsonGoodList.getData().getList());
            }else{
                // Any other API path marks the detail result as received and turns off
                // pull-to-refresh.
                isResultDetail = true;
                mSwipeRefreshLayout.setEnabled(false);
                Message msg = new Message();
                msg.what = UPDATE_CLASSIFY_ADAPTER_FAILED;
                myHandler.sendEmptyMessage(msg.what);
            }
        }
    }
    /**
     * Converts each Good into a GoodsItem and appends it; a null or empty list leaves both the
     * list and the adapter untouched, and nothing is ever cleared, so later pages add to earlier
     * ones.
     */
    public void eduhomelistResults(List<Good> list){
        if (list!=null && list.size()>0){
            for (Good g:list){
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.fillDatas(g.getName(),g.getImg0(),g.getAgeMin(),g.getAgeMax(),g.getPrice(),g.getDescription(),g.getCategoryId(),g.getSeller(),g.getCity());
                mNewPrograms.add(goodsItem);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onFailed(String apiPath, Throwable ex) {
        // A failed category request still sets isResultClass, so onClick's check treats it as a
        // finished request.
        if ("goodsCategory/list".equals(apiPath)) {
            isResultClass = true;
            Message msg = new Message();
            msg.what = UPDATE_CLASSIFY_ADAPTER_FAILED;
            myHandler.sendEmptyMessage(msg.what);
        }else if (!"goods/list".equals(apiPath)){
            isResultDetail = true;
            mSwipeRefreshLayout.setEnabled(false);
            Message msg = new Message();
            msg.what = UPDATE_CLASSIFY_ADAPTER_FAILED;
            myHandler.sendEmptyMessage(msg.what);
        }
    }
    /**
     * Builds a category request from the current session id, the terminal id from ToolUtil, and
     * the page and sort values; the reply comes back through onSuccess or onFailed.
     */
    private void getlostClassifyList(int page, int sort) {
        GoodAll ga = new GoodAll();
        ga.setSessionId(ToolUtil.Current_Session);
        ga.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        GoodData gd = new GoodData();
        gd.setPage(page);
        gd.setSort(sort);
        ga.setData(gd);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppGoodCategoryListParam(ga));
    }

    /**
     * strC and strS are not placed in the request, so this sends the same category request as
     * getlostClassifyList.
     */
    private void getLostList(int page, int sort, String strC, String strS) {
        GoodAll ga = new GoodAll();
        ga.setSessionId(ToolUtil.Current_Session);
        ga.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        GoodData gd = new GoodData();
        gd.setPage(page);
        gd.setSort(sort);
        ga.setData(gd);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppGoodCategoryListParam(ga));
    }

    /**
     * Attaches mAdapter to the goods list; called again each time the picker closes.
     */
    private void loadCacheData(){
        searchByCourseListview.setAdapter(mAdapter);
    }

    /**
     * The page number is set on both the inner GoodData and the outer GoodAll before the goods
     * request is sent.
     */
    private void requestEduList(int mPageNumber, int orderType) {
        GoodData data = new GoodData();
        data.setPage(mPageNumber);
        data.setSort(orderType);
        GoodAll goodall = new GoodAll();
        goodall.setSessionId(ToolUtil.Current_Session);
        goodall.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        goodall.setPage(mPageNumber);
        goodall.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppGoodsListParam(goodall));
    }

    /**
     * Example: two categories A (id "7") and B (id "9") give mClassDatas = [all, A, B], and the
     * "name" fields of data's array "7" become A's subjects. A missing id key throws, which skips
     * the rest, including initClass and initSubject.
     */
    private void initClassSubject(String str,List<GoodCate> gclist) {
        try {
            JSONObject response = new JSONObject(str);

            JSONObject data = response.getJSONObject("data");

            mClassDatas = new String[gclist.size()+1];
            mClassDatas[0] = getString(R.string.course_classify_all);
            mSubjectDatasMap.put(mClassDatas[0], null);
            for(int i=0;i<gclist.size();i++){
                mClassDatas[i+1] = gclist.get(i).getName();
                JSONArray data2 = data.getJSONArray(gclist.get(i).getId());
                String[] mSubjectDatas = new String[data2.length()];
                for(int j=0;j<data2.length();j++){
                    mSubjectDatas[j] = data2.getJSONObject(j).getString("name");
                }
                mSubjectDatasMap.put(gclist.get(i).getName(), mSubjectDatas);
            }
            initClass();
            initSubject();
            // The label shows the saved class only when it is "all" (index 0); any other index,
            // including -1 for an unknown class, shows the saved subject.
            if (getClassItem(mCurClass)==0){
                mSearchViewText.setText(mCurClass);
            }else{
                mSearchViewText.setText(mCurSubject);
            }

        } catch (JSONException e) {
            Log.e("hlz", "JSONException e >>>>>>>>>>>>>>>>>");
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow finishes the screen; the search bar opens or closes the picker, but only
        // after the category request has finished.
        if (v.getId()== R.id.iv_back){
            backFinish();
        }else if (v.getId()==R.id.search_classify_view){
            if (mCourseView.isShown() && isResultClass){
                mCourseView.setVisibility(View.GONE);
            }else{
                if (isResultClass){
                    mCourseView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * With nothing saved, the class defaults to the "all" label and the subject to null.
     */
    private void initSharedPreferences(){
        myPCAShared = this.getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);
        mCurClass = myPCAShared.getString(SHARED_PREFS_CLASS, getString(R.string.course_classify_all));
        strClass = mCurClass;
        mCurSubject = myPCAShared.getString(SHARED_PREFS_SUBJECT, null);
        strSubject = mCurSubject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops ApiCenter from calling back into this finished activity.
        isResultClass = false;
        isResultDetail = false;
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    /**
     * Copies mClassDatas into arrClassinces in order; it runs both when the tree is parsed and
     * again in MyHandler.
     */
    private void initClass(){
        int length = mClassDatas.length;
        if (arrClassinces!=null) arrClassinces.clear();
        for (int i=0; i<length; i++) {
            arrClassinces.add(mClassDatas[i]);
        }
    }

    /**
     * Fills arrSubject with the subjects of mCurClass; "all", an unknown class or a null class
     * leave it empty.
     */
    private void initSubject(){
        if (mCurClass!=null){
            if (arrSubject!=null) arrSubject.clear();
            String[] subjectData = mSubjectDatasMap.get(mCurClass);
            if (subjectData!=null){
                int length = subjectData.length;
                for (int i=0; i<length; i++) {
                    arrSubject.add(subjectData[i]);
                }
            }
        }else{
            if (arrSubject!=null) arrSubject.clear();
        }
    }

    /**
     * Searches linearly for the given class name and returns its index. If it is not found,
     * strClass resets to "all" and -1 is returned; with [all, A, B], "B" gives 2 and "C" gives -1.
     */
    private int getClassItem(String str){
        int ClassItemIndex = 0;
        boolean noClass = true;
        int size = arrClassinces.size();
        for (int i=0; i<size; i++) {
            if (str.equals(arrClassinces.get(i))){
                noClass = false;
                return ClassItemIndex;
            }
            ClassItemIndex++;
        }
        if (noClass){
            strClass = getString(R.string.course_classify_all);
            ClassItemIndex = -1;
        }

        return ClassItemIndex;
    }

    /**
     * Returns the index of the subject in arrSubject. An unknown subject in a non-empty list
     * resets strSubject to the first entry and returns 0, and an empty list returns -1. str must
     * be non-null whenever the list has entries.
     */
    private int getSubjectItem(String str){
        int SubjectItemIndex = 0;
        boolean noSubject = true;
        int size = arrSubject.size();
        if (size != 0){
            for (int i=0; i<size; i++) {
                if (str.equals(arrSubject.get(i))){
                    noSubject = false;
                    return SubjectItemIndex;
                }
                SubjectItemIndex++;
            }
            if (noSubject){
                strSubject = arrSubject.get(0);
                SubjectItemIndex = 0;
            }
            return SubjectItemIndex;
        }else{
            return -1;
        }
    }
    /**
     * Opens ClassDetailActivity with the tapped goods item under the "class_edu_detail_item"
     * extra.
     */
    private void startDetailActivity(GoodsItem movieInfos) {
        Intent intent = new Intent(SearchByCourseActivity.this,
                ClassDetailActivity.class);
        intent.putExtra("class_edu_detail_item", movieInfos);
        startActivity(intent);
    }
    class MyHandler extends Handler {
        public MyHandler() {
        }
        public MyHandler(Looper L) {
            super(L);
        }
        // 子类必须重写此方法,接受数据
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CLASSIFY_ADAPTER_SUCCESS:
                    // The class list is rebuilt from mClassDatas before the adapter is created
                    // over it.
                    initClass();

                    classAdapter = new CourseTextAdapter(SearchByCourseActivity.this, arrClassinces, CourseTextAdapter.IS_CLASS);
                    // Checks the saved class; the checked position is -1 when the saved class is
                    // no longer in the tree.
                    classAdapter.setCheckedPosition(getClassItem(mCurClass));
                    mClassListView.setAdapter(classAdapter);
                    mClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
                            classAdapter.setCheckedView(view);
                            // Tapping "all" saves it, clears the saved subject and closes the
                            // picker at once. Tapping any other class only switches the subject
                            // list, and nothing is saved until a subject is tapped.
                            if (position==0){
                                mCurClass = mClassDatas[position];
                                if (myPCAShared == null){
                                    myPCAShared = getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);
                                }
                                SharedPreferences.Editor myEdit = myPCAShared.edit();
                                myEdit.putString(SHARED_PREFS_CLASS,mCurClass);
                                myEdit.putString(SHARED_PREFS_SUBJECT,"");
                                myEdit.commit();

                                mSearchViewText.setText(mCurClass);
                                classAdapter.setCheckedPosition(getClassItem(mCurClass));
                                classAdapter.notifyDataSetChanged();
                                Message msg = new Message();
                                msg.what = UPDATE_SEARCH_ADAPTER;
                                myHandler.sendEmptyMessage(msg.what);
                            }else{
                                mPosClass = position;
                                mCurClass = mClassDatas[position];
                                initSubject();
                                // subjectAdapter is created later in this same case, before any
                                // tap can arrive, so it exists by the time this listener runs.
                                subjectAdapter.setData(arrSubject);

                                classAdapter.setCheckedPosition(getClassItem(mCurClass));
                                classAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    subjectAdapter = new CourseTextAdapter(SearchByCourseActivity.this, arrSubject, CourseTextAdapter.IS_SUBJECT);
                    // Preselects the saved subject; getSubjectItem may reset strSubject to the
                    // first subject of the current class.
                    subjectAdapter.setCheckedPosition(getSubjectItem(strSubject));
                    mSubjectListView.setAdapter(subjectAdapter);
                    mSubjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
                            subjectAdapter.setCheckedView(view);
                            mPosSubject = position;
                            // Tapping a subject confirms the pair, copying mCurClass and the
                            // subject into strClass and strSubject and saving both.
                            mCurSubject = arrSubject.get(position);

                            mSearchViewText.setText(mCurSubject);
                            strClass = mCurClass;
                            strSubject = mCurSubject;

                            if (myPCAShared == null){
                                myPCAShared = getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);
                            }
                            SharedPreferences.Editor myEdit = myPCAShared.edit();
                            myEdit.putString(SHARED_PREFS_CLASS,strClass);
                            myEdit.putString(SHARED_PREFS_SUBJECT,strSubject);
                            // commit writes to disk synchronously on the main thread before the
                            // picker closes.
                            myEdit.commit();
                            Message msg = new Message();
                            msg.what = UPDATE_SEARCH_ADAPTER;
                            myHandler.sendEmptyMessage(msg.what);
                        }
                    });

                    classAdapter.notifyDataSetChanged();
                    // Scrolls both lists to the saved entries; a not-found lookup passes -1 or 0.
                    mClassListView.setSelection(getClassItem(strClass));
                    mSubjectListView.setSelection(getSubjectItem(strSubject));
                    subjectAdapter.notifyDataSetChanged();
                    // The goods list gets its adapter only once the category tree has loaded.
                    loadCacheData();
                    break;
                case UPDATE_CLASSIFY_ADAPTER_FAILED:
                    break;
                case UPDATE_SEARCH_ADAPTER:
                    // Sent after a confirmed selection: hides the picker and reattaches the goods
                    // adapter.
                    mCourseView.setVisibility(View.GONE);
                    loadCacheData();
                    break;
                default:
                    break;
            }
        }
    }
}
