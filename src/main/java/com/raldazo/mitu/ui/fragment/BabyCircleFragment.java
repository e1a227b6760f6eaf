/*
 * Shows a scrolling feed of posts in a RecyclerView, with a banner header filled from the first
 * post of each reply. onCreateView binds views, builds the header and adapter, creates the handler
 * and registers for API replies; onViewCreated then requests page one if the network is up.
 * Replies arrive in onSuccess, which appends entries to mNewPrograms, the list the adapter reads.
 * A pull-to-refresh goes through the handler, which clears the list, re-requests page one and
 * later hides the refresh indicator.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.datas.beans.BabyCircleItemDetail;
import com.raldazo.mitu.model.BabyCirclesItem;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.SNS;
import com.raldazo.mitu.network.api.mitu.SNSAll;
import com.raldazo.mitu.network.api.mitu.SNSData;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.sns.BabyCicleDetailActivity;
import com.raldazo.mitu.ui.adapter.BabyCircleAdapter;

import java.util.ArrayList;
import java.util.List;

public class BabyCircleFragment extends BaseFragment implements ApiCallback {
	
	/**
	 * Message codes for MyHandler: one starts a reload, the other stops the refresh animation.
	 */
	private static final int MSG_REFRESH = 0;
	private static final int MSG_LOAD_DONE = 1;
	
	private static final int LOAD_MORE = 1;
	private static final int LOAD_NEW = 2;

	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;

	private MyHandler mHandler;
	private LinearLayoutManager mLinearLayoutManager;
	private BabyCircleAdapter mAdapter;
	private HeaderViewHolder mHeaderViewHolder;
	private LinearLayout mHeadLayout;

	private View mView;
	private TextView babyNameTx;
	private TextView babySchooleTx;
	private ImageView babyProfileAva;
	private TextView babyNumComment;
	private TextView babyNumPraise;
	private RelativeLayout raly_qun;
	private RelativeLayout raly_dna;
	private RelativeLayout raly_search;
	
	private int mPendLoadType = 0;
	/**
	 * Handed to the adapter at construction and never reassigned; it is only changed in place, and
	 * each change is followed by notifyDataSetChanged.
	 */
	private List<BabyCirclesItem> mNewPrograms = new ArrayList<BabyCirclesItem>();
	
	private int mLoadIndex = 0;
	
	/**  首次进入该界面，加载数据时，延长显示刷新时间到 300ms **/
	public static boolean mFirstLoad = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.fragment_baby, container, false);
				
		ButterKnife.bind(this, mView);
		
		// Must run after ButterKnife.bind, because it sets the layout manager and adapter on
		// mRecyclerView, which is null until bound.
		intiView();
		
		mHandler = new MyHandler();

		// Paired with the unregister in onDestroyView so replies stop reaching a fragment whose
		// views are gone.
		ApiCenter.getInstance().registerApiResponseCallBack(this);

		return mView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		mNewPrograms.clear();
		// Also drops the delayed setRefreshing(false) runnable, since it is posted to this same
		// handler.
		mHandler.removeCallbacksAndMessages(null);
		ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
	}
	
	@Override
	public void onRefresh() {
		// Queued so that loadNew runs later on the thread that created mHandler in onCreateView.
		mHandler.sendEmptyMessage(MSG_REFRESH);
	}

	@Override
	public void onSuccess(ApiResponse result) {
		
		if(result != null){
			// Only the statuses/list reply is handled; replies for other paths have no effect
			// here.
			if("statuses/list".equals(result.getApiPath())){
				SNSAll respsonSnsList = result.getResponseSnsList();
				collectSnslistResults(respsonSnsList.getData().getList());
			}
		}
	}

	@Override
	public void onFailed(String apiPath, Throwable ex) {
		
	}
	
	/**
	 * 获取成长震天下列表数据
	 * 
	 * @param list
	 */
	public void collectSnslistResults(List<SNS> list) {
		if (list != null && list.size() > 0) {
			for (SNS g : list) {
				BabyCirclesItem babyCirclesItem = new BabyCirclesItem();
				Log.e("devtag","g.getId() = "+ g.getId());
				babyCirclesItem.fillDatas(g.getContent(), g.getId(), g.getLon(), g.getAddress(), g.getLat(),
						g.getImg0(), g.getLikeCount(), g.getUser(),
						g.getComments());
				// Items are appended, not replaced. The list is cleared in loadNew and onDestroyView.
				mNewPrograms.add(babyCirclesItem);
			}
			
			// The banner shows author, address, comment count and like count of the first post in
			// this batch, so each reply overwrites it.
			if (babyProfileAva != null && babyNameTx != null &&
					babySchooleTx != null && babyNumComment != null && babyNumPraise != null) {
				Glide.with(this).load(list.get(0).getUser().getHeadImg()).into(babyProfileAva);
				babyNameTx.setText(list.get(0).getUser().getName());
				babySchooleTx.setText(list.get(0).getAddress());
				babyNumComment.setText(list.get(0).getCommentCount());
				babyNumPraise.setText(list.get(0).getLikeCount());
			}
			
			mAdapter.notifyDataSetChanged();
		}
	}

	private static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * The header is inflated with no parent and handed to the adapter through HeaderViewHolder, so
	 * adapter position 0 is the header and data starts at position 1.
	 */
	private void intiView() {
		mLinearLayoutManager = new LinearLayoutManager(mActivity);
		mHeadLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.baby_banner_layout, null);
		babyNameTx = (TextView) mHeadLayout.findViewById(R.id.baby_banner_name);
		babySchooleTx=(TextView) mHeadLayout.findViewById(R.id.baby_banner_school);
		babyProfileAva=(ImageView) mHeadLayout.findViewById(R.id.baby_banner_ava);
		babyNumComment=(TextView) mHeadLayout.findViewById(R.id.baby_banner_num_comment);
		babyNumPraise=(TextView) mHeadLayout.findViewById(R.id.baby_banner_num_praises);
		mHeaderViewHolder = new HeaderViewHolder(mHeadLayout);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mAdapter = new BabyCircleAdapter(this, mActivity.getLayoutInflater(), mNewPrograms);
		mAdapter.setOnItemClickListener(new BabyCircleAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClicked(View view, int postion) {
				// Maps the clicked position to a list index, e.g. position 3 reads mNewPrograms
				// index 2, then copies that entry's fields into a bean for the detail screen.
				BabyCircleItemDetail babyCircleItemDetail=new BabyCircleItemDetail();
				// position 0 is the header
				BabyCirclesItem mBean=mNewPrograms.get(postion - 1);
				babyCircleItemDetail.fillDatas(mBean.getUser().getName(),
											   mBean.getId(), 
											   mBean.getContent(), 
											   mBean.getImg0(), 
											   mBean.getComments().toString(), 
											   mBean.getLikeCount(), 
											   mBean.getUser().getHeadImg(),
											   mBean.getAddress(),
											   mBean.getComments().getTime());
				startDetailActivity(babyCircleItemDetail);
			}
		});
		mAdapter.setmHeaderViewHolder(mHeaderViewHolder);
		mAdapter.setScrollListener(new BabyCircleAdapter.OnScrollListener() {
			
			@Override
			public void onScrollToEnd() {
				loadMore();
			}
		});
		
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mRecylerViewScrollListener);
	}
	
	private void initData() {
		if (NetworkUtil.isNetworkAvailable(mActivity)) {
			requestSnsList(1, 1, 108);
		}
		
	}
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case MSG_REFRESH:
				loadNew();
				break;

			case MSG_LOAD_DONE:
				long delay = 200;
				if (mFirstLoad == true) {
					mFirstLoad = false;
					delay = 300;
				}
				// add some delay time to show the animation of the refreshing
				postDelayed(new Runnable() {
					@Override
					public void run() {
						setRefreshing(false);
					}
				}, delay);
				break;
			}
		}
	}
	
	/**
	 * Builds the request: page and sort in SNSData, wrapped with the current session id and the
	 * device IMEI as term id. Nothing is returned; the reply comes back through onSuccess.
	 */
	private void requestSnsList(int page, int sort, int kidsId) {
		SNSData data = new SNSData();
		data.setPage(page);
		data.setSort(sort);
		data.setKids_id(kidsId);
		
		SNSAll snsAll = new SNSAll();
		snsAll.setSessionId(ToolUtil.Current_Session);
		snsAll.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		
		snsAll.setData(data);
		ApiCenter.getInstance().send(new ApiConstant.ApiAppStatusesListParam(snsAll));
	}
	
	private void loadMore() {
	}

	private void loadNew() {
		// Clearing first makes the reply's items replace the old ones; notifying at once keeps the
		// adapter from showing positions for removed items.
		mNewPrograms.clear();
		mAdapter.notifyDataSetChanged();
		requestSnsList(1, 1, 108);
		// Sent right after the request, not on its reply, so the indicator hides after the fixed
		// 200 or 300 ms whether or not data has arrived.
		mHandler.sendEmptyMessage(MSG_LOAD_DONE);
	}
	
	private void startDetailActivity(BabyCircleItemDetail babyCircleItemDetail) {
		// The bean goes in as an Intent extra under baby_circle_detail_item, so it must be
		// Serializable or Parcelable for putExtra to accept it.
		Intent intent=new Intent(mActivity,BabyCicleDetailActivity.class);
		intent.putExtra("baby_circle_detail_item", babyCircleItemDetail);
		startActivity(intent);
	}

}
