/*
 * Shows a server-side list of search results filtered by a province and city that the user picks
 * from two linked list views. On create, the last picked province and city are restored from
 * SharedPreferences. A background thread then parses a bundled province/city/district JSON file
 * into name maps and posts UPDATE_CITY_ADAPTER, whose handler builds the picker adapters on the
 * main thread and sends the first list request. Responses come back through the ApiCallback
 * registered with ApiCenter, and onSuccess appends them to mNewPrograms, the list shared with the
 * result adapter. Picking a city saves the pair and posts UPDATE_SEARCH_ADAPTER, which clears the
 * list and requests page 1 again; pull-to-refresh does the same directly.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.SearchKey;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.adapter.AddressTextAdapter;
import com.raldazo.mitu.ui.adapter.SearchByKeyListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener for the header views and the API callback; it receives responses
 * between registration in onCreate and removal in onDestroy.
 */
public class SearchByKeyActivity extends AbsBaseActivity implements
		View.OnClickListener,ApiCallback {
	private ImageView iv_public;
	private LinearLayout mSearchView;
	private TextView mSearchTextView;
	private ImageView mSearchImageView;
	private LinearLayout mDressView;
	private ListView mProvinceListView;
	private ListView mCityListView;
	private ListView searchByKeyListview;

	
	private SearchLoadDataTask mSearchLoadTask;
	
	private SearchByKeyListAdapter mAdapter;
	private AddressTextAdapter provinceAdapter, cityAdapter	;
	private MyHandler myHandler;
	private SharedPreferences myPCAShared;
	private static final String SHARED_PREFS_NAME = "Province_Citis_Areas";
	private static final String SHARED_PREFS_PRO = "province";
	private static final String SHARED_PREFS_CITY = "city";
	private static final String SHARED_PREFS_AREA = "area";
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();// 声明一个省市的HashMap,key为省,value为市
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();// 声明一个市区的HashMap,key为市,value为区
	private ArrayList<String> arrProvinces = new ArrayList<String>();
	private ArrayList<String> arrCitys = new ArrayList<String>();
	private ArrayList<String> arrAreas = new ArrayList<String>();
	private ArrayList<String> arrKeyAll = null; // 省、市、区 key一维数组
	private ArrayList<String> arrProvincesKeyAll = null; // 省的key一维数组
	private ArrayList<String> arrCitysKeyAll = null; // 市的key一维数组
	private ArrayList<String> arrAreasKeyAll = null; // 区的key一维数组
	/**
	 * Province names in JSON order; arrProvinces is filled from this array in the same order, so a
	 * click position in the province list indexes it directly.
	 */
	private String[] mProvinceDatas;
	/**
	 * strProvince and strCity hold the committed choice that is sent in requests and saved;
	 * mCurProvince and mCurCity hold the choice while the user is still browsing the picker.
	 */
	private String strProvince = "";
	private String strCity = "";
	private String strArea = "";
	private static final int UPDATE_CITY_ADAPTER = 1;
	private static final int UPDATE_SEARCH_ADAPTER = 2;
	private String mCurProvince;
	private String mCurCity;
	private String mCurArea;
	private int mPosProvince = -1;
	private int mPosCity = -1;
	private JSONObject mJsonObj;
	private Context context;
	/*
	 * 分页变量
	 */
	private List<SearchDetail> mNewPrograms = new ArrayList<SearchDetail>();
	private int mPendLoadType = 0;
	private int mLoadIndex = 0;
	public static boolean mFirstLoad = true;
	private static final int LOAD_MORE = 1;
	private static final int LOAD_NEW = 2;
	private SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by initJsonData to reach the class loader that reads the bundled JSON file.
        context = SearchByKeyActivity.this;
        setContentView(R.layout.activity_search_by_key);
        // Registered before any request is sent, so the first response has a receiver.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        // 初始化address str
  		strProvince = getString(R.string.search_add_1);
  		strCity = getString(R.string.search_add_2);
  		strArea = getString(R.string.search_add_3);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_public = (ImageView) findViewById(R.id.iv_public);
        mSearchView = (LinearLayout) findViewById(R.id.search_eara_view);
  		mSearchTextView = (TextView) findViewById(R.id.search_eara_text);
  		mSearchImageView = (ImageView) findViewById(R.id.search_eara_image);
        mDressView = (LinearLayout) findViewById(R.id.dress_view);
		mProvinceListView = (ListView) findViewById(R.id.dress_lisview_province);
		mCityListView = (ListView) findViewById(R.id.dress_lisview_city);
		searchByKeyListview = (ListView) findViewById(R.id.search_by_key_listview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_swipe_refresh_layout);
        mSearchView.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_public.setOnClickListener(this);
        myHandler = new MyHandler();
        // Overwrites the three strings just set with the saved values; the getString calls above
        // only supply the same defaults.
        initSharedPreferences();
  		mSearchTextView.setText(strCity);
        // The adapter shares mNewPrograms, so appending to or clearing that list changes what it
        // shows; it is attached to the list view only in loadCacheData.
        mAdapter = new SearchByKeyListAdapter(this, mNewPrograms);
        // Parsing runs off the main thread, and the handler reads the parsed fields only after
        // this message, which is posted once all three steps finish.
        new Thread(new Runnable() {
			@Override
			public void run() {
				// 解析省市区的JSON数据
				initJsonData();
				initProvinces();
				// If the saved province has no city map, get returns null and initCitys falls back
				// to the default province's cities.
				initCitys(mCitisDatasMap.get(strProvince));
				Message msg = new Message();
				msg.what = UPDATE_CITY_ADAPTER;
				// Only the what code is sent; MyHandler was built on the main thread in onCreate,
				// so handleMessage runs there and may touch views.
				myHandler.sendEmptyMessage(msg.what);
			}
		}).start();
 		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ae_theme_color));
 		mSwipeRefreshLayout.setEnabled(true);
 		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
 			
 			@Override
 			public void onRefresh() {
 				// Clearing first makes the refreshed page replace the old rows instead of being
 				// appended to them.
 				if(mNewPrograms != null){
 					mNewPrograms.clear();
 				}
 				getlostlist(1, 0, 1, strProvince, strCity);
 			}
 		});
 		
 		searchByKeyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The click position indexes mNewPrograms directly because that list is the
				// adapter's data.
				startDetailActivity(mNewPrograms.get(position));
			}
		});

    }
    
	/**
	 * Attaches the result adapter and requests page 1 from the server for the committed province
	 * and city; both handler cases call this.
	 */
	private void loadCacheData() {
		searchByKeyListview.setAdapter(mAdapter);
		getlostlist(1, 0, 1, strProvince, strCity);

	}
	
	@Override
    public void onSuccess(ApiResponse result) {
        if (result != null) {
            // Responses for other API paths are ignored here.
            if ("lost/list".equals(result.getApiPath())) {
                CreatToken searchKeyrespson = result.getSearchKeyrespson();
                // A non-numeric status makes parseInt throw NumberFormatException; any status
                // other than 1 leaves the list and the spinner as they are.
                int statusCode = Integer.parseInt(searchKeyrespson.getStatus());
                if (statusCode == 1) {
                	List<SearchDetail> bSearchDetails = searchKeyrespson.getData().getList();
                	collectResults(bSearchDetails, false);
                }
            }
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {
    	// Stops the refresh spinner; pull-to-refresh stays on for the next try.
    	mSwipeRefreshLayout.setRefreshing(false);
    }
     /*
     * 获取列表接口
     */
    private void getlostlist(int page, int sort, int fee, String province, String city) {
        // The request token carries the current session id and the device IMEI.
        CreatToken tok = new CreatToken();
        tok.setSessionId(ToolUtil.Current_Session);
        tok.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());

        // Province and city are sent as the display names taken from the JSON file, not as codes.
        SearchKey sk = new SearchKey();
        sk.setPage(page);
        sk.setType(page);
        sk.setSort(sort);
        sk.setFee(fee);
        sk.setProvince(province);
        sk.setCity(city);
        // The send is asynchronous; the result arrives later through onSuccess or onFailed.
        ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchSearchByKeyListParam(tok, sk));
    }
    
    /*
     * 收集获取到的列表
     */
    public void collectResults(List<SearchDetail> searchDetails, boolean isfollow) {
    		Log.e("SearchLog", "onSuccess()>>>>>>>>>" + searchDetails.size());
            // Each detail is tagged with a fixed group id and appended, so results pile up until a
            // refresh or a new city choice clears the list.
            for (SearchDetail detail :searchDetails) { 
            	detail.setGroup_id("1483858015054");
            	Log.e("SearchLog", "onSuccess()>>>>>>>>>" + detail);
                mNewPrograms.add(detail);
            }
            mAdapter.setData(mNewPrograms);
            // Stops the spinner started by pull-to-refresh once rows arrive.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.notifyDataSetChanged();

    }

    @Override
	public void onClick(View v) {
		  if (v.getId() == R.id.iv_back) {
                backFinish();
            } else if (v.getId() == R.id.iv_public) {
            	Intent publicsearch = new Intent(this, PublicActivity.class);
             startActivity(publicsearch);
            }else if (v.getId() == R.id.search_eara_view) {
    			// Toggles the province/city picker panel open or closed.
    			if (mDressView.isShown()) {
    				mDressView.setVisibility(View.GONE);
    			} else {
    				mDressView.setVisibility(View.VISIBLE);
    			}
    		}
	}

    /**
     * The restored values are written to both the committed and the browsing fields, so on first
     * load initCitys sees strProvince equal to mCurProvince.
     */
    private void initSharedPreferences() {
		myPCAShared = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		mCurProvince = strProvince = myPCAShared.getString(SHARED_PREFS_PRO, getString(R.string.search_add_1));
		mCurCity = strCity = myPCAShared.getString(SHARED_PREFS_CITY, getString(R.string.search_add_2));
		mCurArea = strArea = myPCAShared.getString(SHARED_PREFS_AREA, getString(R.string.search_add_3));
	}
    
    class MyHandler extends Handler {
		public MyHandler() {
		}

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			// Runs once after parsing: builds both picker adapters, marks the saved selection, and
			// then starts the first search.
			case UPDATE_CITY_ADAPTER:
				/**
				 * 初始化省市区数据设配器
				 */
				provinceAdapter = new AddressTextAdapter(SearchByKeyActivity.this,
						arrProvinces, 0);
				provinceAdapter
						.setCheckedPosition(getProvinceItem(strProvince));
				mProvinceListView.setAdapter(provinceAdapter);
				mProvinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A province click changes only the browsing province and refills arrCitys
						// in place; nothing is saved or searched until a city is clicked.
						provinceAdapter.setCheckedView(view);
						mPosProvince = position;
						mCurProvince = mProvinceDatas[position];
						// Because mCurProvince now differs from strProvince, initCitys leaves
						// strCity untouched here.
						initCitys(mCitisDatasMap.get(mCurProvince));
						cityAdapter.setData(arrCitys);
					}
				});
				cityAdapter = new AddressTextAdapter(SearchByKeyActivity.this,
						arrCitys, 1);
				cityAdapter.setCheckedPosition(getCityItem(strCity));
				mCityListView.setAdapter(cityAdapter);
				mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						cityAdapter.setCheckedView(view);
						mPosCity = position;
						// arrCitys may already hold the cities of the province being browsed, so
						// the click reads the name from it rather than from strCity.
						mCurCity = arrCitys.get(position);
						// 设置TextView中的city
						mSearchTextView.setText(mCurCity);
						// Commits the browsed province and city as the search filter.
						strProvince = mCurProvince;
						strCity = mCurCity;
						if (myPCAShared == null) {
							myPCAShared = getSharedPreferences(
									SHARED_PREFS_NAME, Context.MODE_PRIVATE);
						}
						SharedPreferences.Editor myEdit = myPCAShared.edit();
						myEdit.putString(SHARED_PREFS_PRO, strProvince);
						myEdit.putString(SHARED_PREFS_CITY, strCity);
						// strArea is saved unchanged; no district picker updates it in this
						// screen.
						myEdit.putString(SHARED_PREFS_AREA, strArea);
						// commit writes synchronously, so the new pair is stored before the reload
						// message is posted.
						myEdit.commit();
						Message msg = new Message();
						msg.what = UPDATE_SEARCH_ADAPTER;
						// Posting defers the reload until this click handler has returned.
						myHandler.sendEmptyMessage(msg.what);
					}
				});
				// 设置选中项
				provinceAdapter.notifyDataSetChanged();
				// Scrolls each picker to the selected entry; the city lookup may reset strCity to
				// its default.
				mProvinceListView.setSelection(getProvinceItem(strProvince));
				mCityListView.setSelection(getCityItem(strCity));
				cityAdapter.notifyDataSetChanged();
				// The first request waits until here, so strProvince and strCity have already been
				// checked against the parsed lists.
				loadCacheData();
				break;
			
			// Sent after a city is picked: hides the picker, drops the old rows, and searches with
			// the new pair.
			case UPDATE_SEARCH_ADAPTER:
				mDressView.setVisibility(View.GONE);
				mNewPrograms.clear();
				loadCacheData();
				break;
				
			default:
				break;
			}
			}
		}

    /**
     * doInBackground does no work and returns null, so executing this task only refreshes the
     * result adapter on the main thread.
     */
    class SearchLoadDataTask extends AsyncTask<Integer, Void, Void> {
        private int mLoadType;

        SearchLoadDataTask(int type) {
            mLoadType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Integer... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
	 * 从本地资源加载JSON数据 城市数据为assets/city.json，包括省份-城市-区县三级联动
	 */
	private void initJsonData() {// 解析数据
		try {
			StringBuffer builder = new StringBuffer();
			// Reads the file through the class loader, using the assets path inside the package
			// rather than AssetManager.
			InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream("assets/city.json");

			InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
			int i = -1;
			// Reads one char at a time through a UTF-8 reader, so multi-byte names decode
			// correctly.
			while ((i = reader.read()) != -1) {
				builder.append((char) i);
			}
			inputStream.close();
			reader.close();
			// If reading or parsing fails, mJsonObj keeps its old value (null on the first run),
			// yet initDatas is still called.
			mJsonObj = new JSONObject(builder.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initDatas();
	}

	/**
	 * 解析整个Json对象，完成后释放Json对象的内存
	 */
	private void initDatas() {
		try {

			// 先从一级json对象将所有key放入ArrayLisy
			if (arrKeyAll == null) {
				arrKeyAll = new ArrayList<String>();
			}
			arrKeyAll.clear();
			Iterator<?> itKeyAll = mJsonObj.keys();
			while (itKeyAll.hasNext()) {
				String key = (String) itKeyAll.next();
				arrKeyAll.add(key);
			}
			// 遍历省，每个省中遍历市，每个市中遍历区，存放在HashMap中
			// 注意每层遍历时重新定义本层的jsonArray、ArrayList<String>和String[]数组
			JSONArray jsonP = mJsonObj.getJSONArray("100000");
			if (arrProvincesKeyAll == null) {
				arrProvincesKeyAll = new ArrayList<String>();
			} else {
				arrProvincesKeyAll.clear();
			}

			mProvinceDatas = new String[jsonP.length()];

			for (int i = 0; i < jsonP.length(); i++) {
				JSONObject jsonPi = jsonP.getJSONObject(i);
				itKeyAll = jsonPi.keys();
				while (itKeyAll.hasNext()) {
					String key = (String) itKeyAll.next();
					arrProvincesKeyAll.add(key);
				}

				// Each entry must hold exactly one key: keys from every entry pile up in one list,
				// and get(i) assumes entry i added exactly the i-th key.
				String strPi = jsonPi.getString(arrProvincesKeyAll.get(i));
				mProvinceDatas[i] = strPi; // 添加省到省数组
				JSONArray jsonCs = null;
				try {
					/* Throws if missing. */
					jsonCs = mJsonObj.getJSONArray(arrProvincesKeyAll.get(i));
				} catch (Exception e) {
					// A province with no city array still gets a name in mProvinceDatas but no map
					// entry, so initCitys receives null for it.
					continue;
				}
				// Cleared for each province so index j lines up with this province's city entries
				// only.
				if (arrCitysKeyAll == null) {
					arrCitysKeyAll = new ArrayList<String>();
				} else {
					arrCitysKeyAll.clear();
				}

				String[] mCitiesDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++) {
					JSONObject jsonCj = jsonCs.getJSONObject(j);
					itKeyAll = jsonCj.keys();
					while (itKeyAll.hasNext()) {
						String key = (String) itKeyAll.next();
						arrCitysKeyAll.add(key);
					}
					String strCj = jsonCj.getString(arrCitysKeyAll.get(j));
					mCitiesDatas[j] = strCj; // 添加市到市数组
					JSONArray jsonAs = null;
					try {
						/* Throws if missing. */
						jsonAs = mJsonObj.getJSONArray(arrCitysKeyAll.get(j));
					} catch (Exception e) {
						// A city without a district array gets no entry in mAreaDatasMap.
						continue;
					}
					if (arrAreasKeyAll == null) {
						arrAreasKeyAll = new ArrayList<String>();
					} else {
						arrAreasKeyAll.clear();
					}

					String[] mAreasDatas = new String[jsonAs.length()];
					for (int k = 0; k < jsonAs.length(); k++) {
						JSONObject jsonAk = jsonAs.getJSONObject(k);
						itKeyAll = jsonAk.keys();
						while (itKeyAll.hasNext()) {
							String key = (String) itKeyAll.next();
							arrAreasKeyAll.add(key);
						}
						String str = jsonAk.getString(arrAreasKeyAll.get(k));
						mAreasDatas[k] = str; // 添加区到区数组
					}
					// Both maps are keyed by display name, so a later city or province with the
					// same name replaces the earlier entry.
					mAreaDatasMap.put(strCj, mAreasDatas); // 添加市下的区Map
				}
				mCitisDatasMap.put(strPi, mCitiesDatas); // 添加省下的市Map
			}
		} catch (JSONException e) {
			// A JSONException stops parsing; provinces already parsed keep their names and maps.
			e.printStackTrace();
		}
		// 释放内存
		mJsonObj = null;
	}


	/**
	 * 初始化省份信息
	 */
	public void initProvinces() {
		// Appends without clearing, so each call would add another copy; onCreate calls it once.
		int length = mProvinceDatas.length;
		for (int i = 0; i < length; i++) {
			arrProvinces.add(mProvinceDatas[i]);
		}
	}

	/**
	 * 初始化城市信息（切换省后更新城市信息，或初始化切换城市）
	 */
	public void initCitys(String[] citys) {
		// A null argument falls back to the cities of the default province string. If the cities
		// are those of the chosen province (mCurProvince is strProvince) and strCity is not among
		// them, it becomes the first one; an empty list leaves strCity unchanged.
		String[] city;
		if (citys != null) {
			// Refills the same list object that cityAdapter holds, so setData and
			// notifyDataSetChanged show the new cities.
			arrCitys.clear();
			int length = citys.length;
			for (int i = 0; i < length; i++) {
				arrCitys.add(citys[i]);
			}
		} else {
			city = mCitisDatasMap.get(getString(R.string.search_add_1));
			arrCitys.clear();
			int length = city.length;
			for (int i = 0; i < length; i++) {
				arrCitys.add(city[i]);
			}
		}
		if (arrCitys != null) {
			if (arrCitys.size() > 0) {
				if (!arrCitys.contains(strCity) && strProvince.equals(mCurProvince)) {
					// 判断并初始化所在城市
					strCity = arrCitys.get(0);
				}
			}
		}
	}

	/**
	 * 初始化地区信息（切换省市后更新地区信息，或初始化切换地区）
	 */
	public void initAreas(String[] areas) {
		String[] area;
		// Same pattern as initCitys for districts; a null argument falls back to the districts of
		// the default city string, and strArea becomes the first district whenever it is missing,
		// with no province check.
		if (areas != null) {
			arrAreas.clear();
			int length = areas.length;
			for (int i = 0; i < length; i++) {
				arrAreas.add(areas[i]);
			}
		} else {
			area = mAreaDatasMap.get(getString(R.string.search_add_2));
			arrAreas.clear();
			int length = area.length;
			for (int i = 0; i < length; i++) {
				arrAreas.add(area[i]);
			}
		}
		if (arrAreas != null) {
			if (arrAreas.size() > 0) {
				if (!arrAreas.contains(strArea)) {
					// 判断并初始化所在地区
					strArea = arrAreas.get(0);
				}
			}
		}
	}

	public void setAddress(String strProvince, String strCity, String strArea) {
		// Null or empty arguments keep the current values.
		if (strProvince != null && strProvince.length() > 0) {
			this.strProvince = strProvince;
		}
		if (strCity != null && strCity.length() > 0) {
			this.strCity = strCity;
		}
		if (strArea != null && strArea.length() > 0) {
			this.strArea = strArea;
		}
	}

	public int getProvinceItem(String strProvince) {
		// Linear search by name. On a miss, strProvince is reset to the default string and index
		// 18 is returned; for example, a saved province that was dropped from the file gives
		// strProvince = default and a checked position of 18.
		int result = 18;
		int i = 0;
		int size = arrProvinces.size();
		boolean noprovince = true;
		for (i = 0; i < size; i++) {
			if (strProvince.equals(arrProvinces.get(i))) {
				return i;
			}
		}
		if (noprovince) { // 不能定位省
			this.strProvince = getString(R.string.search_add_1);
			result = 18;
		}
		return result;
	}

	public int getCityItem(String strCity) {
		// Same search over arrCitys, with 2 as the fallback index; the parameter shadows the
		// field, so only this.strCity is reset on a miss.
		int result = 2;
		int i = 0;
		int size = arrCitys.size();
		boolean nocity = true;
		for (i = 0; i < size; i++) {
			System.out.println(arrCitys.get(i));
			if (strCity.equals(arrCitys.get(i))) {
				return i;
			}
		}
		if (nocity) { // 不能定位市
			this.strCity = getString(R.string.search_add_2);
			result = 2;
		}
		return result;
	}

	public int getAreaItem(String strArea) {
		// Same search over arrAreas; on a miss this.strArea is reset and 1 is returned.
		int result = 1;
		int i = 0;
		int size = arrAreas.size();
		boolean noarea = true;
		for (i = 0; i < size; i++) {
			System.out.println(arrAreas.get(i));
			if (strArea.equals(arrAreas.get(i))) {
				return i;
			}
		}
		if (noarea) { // 不能定位区
			this.strArea = getString(R.string.search_add_3);
			result = 1;
		}
		return result;
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the refresh listener's null check skips clearing the list.
        mNewPrograms = null;
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

	/**
	 * 打开详情界面
	 */
	private void startDetailActivity(SearchDetail details) {
		Intent intent = new Intent(this, SearchDetailActivity.class);
		// putExtra accepts the detail only as a Serializable or Parcelable, and
		// SearchDetailActivity must read it under the same key.
		intent.putExtra("search_detail_key", details);
		startActivity(intent);
	}
}
