/*
 * Feeds a RecyclerView with goods rows, optionally preceded by one header row whose holder the
 * caller hands in ready-made. getItemViewType, getItemCount and onBindViewHolder all depend on
 * whether that header holder is set, and shift data indexes by one when it is. Binding the last
 * row notifies the scroll listener. Each goods holder reports clicks on the row or its share
 * button to the item-click listener, passing its adapter position. Set the listeners and the
 * header before the list creates holders, because holders capture the click listener when they are
 * made.
 */
package com.raldazo.mitu.ui.adapter;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.util.LogUtil;

import java.util.List;
import java.util.Random;

/**
 * Adapter whose row 0 is a header holder supplied from outside, once one is; goods rows follow
 * it. Both holder kinds share one RecyclerView.ViewHolder type.
 */
public class EduListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITME_TYPE_HEADER = 1;
	/**
	 * Each goods holder captures this when it is created, so setting a new listener later reaches
	 * only holders built afterwards.
	 */
	private OnItemClickListener mItemClickListener;
	
	private static Random rand = new Random(47);
	
	/**
	 * The fragment that built this adapter; its holders load their images with it.
	 */
	private Fragment mFragment;
	
	List<GoodsItem> mData;
	
	public static interface OnScrollListener {
		public void onScrollToEnd();
	}
	
	public static interface OnItemClickListener {
		public void onItemClicked(View view, int position);
	}
	
	private OnScrollListener mScrollListener;
	/**
	 * Null means there is no header. While it is set, it adds one row at position 0, and every
	 * goods row sits one position later in the list than in mData.
	 */
	private RecyclerView.ViewHolder mHeaderViewHolder;
	final LayoutInflater mLayoutInflater;
	
	public EduListAdapter(Fragment f, LayoutInflater inflater, List<GoodsItem> datas) {
		mFragment = f;
		mData = datas;
		mLayoutInflater = inflater;
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		mItemClickListener = l;
	}
	
	public void setScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}
	
	/**
	 * Changes the row count and every row's position, yet the adapter sends no notification to the
	 * RecyclerView here.
	 */
	public void setmHeaderViewHolder(RecyclerView.ViewHolder firstItemViewHolder) {
		mHeaderViewHolder = firstItemViewHolder;
	}

	public int getItemViewType(int position) {
		return position == 0 && mHeaderViewHolder != null ? ITME_TYPE_HEADER : ITEM_TYPE_NORMAL;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LogUtil.d("onCreateViewHolder:" + viewType);
		if (viewType == ITEM_TYPE_NORMAL) {
			return new MyViewHolder(mItemClickListener, mLayoutInflater.inflate(R.layout.edu_item_view, parent, false));
		} else {
			// The same header holder object is handed back every time. This works because only
			// position 0 ever gets the header type, so at most one header row exists.
			return mHeaderViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LogUtil.d("onBindViewHolder:" + position);
		if (holder instanceof MyViewHolder) {
			// Fires on every bind of the final position, not just once; e.g. a header plus 10
			// goods gives 11 rows, and binding position 10 triggers it. The header row never
			// triggers it, since it is not a MyViewHolder.
			if (position == getItemCount() - 1) {
				//已经到了最后一个条目(头部的另算)
				if (mScrollListener != null)
					mScrollListener.onScrollToEnd();
			}
			MyViewHolder myHolder = (MyViewHolder) holder;
			// With a header, row 0 is the header, so adapter position n shows mData item n - 1, and
			// position 1 shows the first goods item; without one, position n shows item n.
			GoodsItem program = mData.get(mHeaderViewHolder != null ? position - 1 : position);
			myHolder.bindTo(program, position);
		}
	}

	@Override
	public int getItemCount() {
		return mHeaderViewHolder != null ? mData.size() + 1 : mData.size();
	}
	
	private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public ImageView mImage;
		ImageButton mShareButton;
		private TextView mPriceOriTx;
		private TextView mPriceTx;
		private TextView mTime;
		private TextView mGoodsTitleTx;
		private TextView mAgeTx;
		private OnItemClickListener mOnItemClickListener;
		private int mPostion;
		private GoodsItem mBoundItem;
		public MyViewHolder(OnItemClickListener onItemClickListener, View child) {
			super(child);
			mOnItemClickListener = onItemClickListener;
			mAgeTx = (TextView) child.findViewById(R.id.edu_age_tx);
			mPriceTx = (TextView) child.findViewById(R.id.edu_price_tx);
			mPriceOriTx = (TextView) child.findViewById(R.id.edu_price_ori_tx);
			mGoodsTitleTx = (TextView)child.findViewById(R.id.edu_item_title);
			mImage = (ImageView) child.findViewById(R.id.item_image);
			mTime = (TextView) child.findViewById(R.id.edu_score_tx);
			
			child.setOnClickListener(this);
			mShareButton = (ImageButton) child.findViewById(R.id.image_edu_share);
			mShareButton.setOnClickListener(this);
		}
		
		/**
		 * postion is the adapter position with the header counted, and onClick passes it on. So
		 * with a header the first goods row reports 1 rather than its data index 0.
		 */
		public void bindTo(GoodsItem item, int postion) {
			mBoundItem = item;
			mPostion = postion;
			// Shows the age range as min, " - ", max and the 岁 suffix, e.g. 3 and 6 give "3 - 6岁".
			mAgeTx.setText(item.getAgeMin() + " - "  + item.getAgeMax() + "岁");
			mPriceTx.setText(item.getPrice());
			mGoodsTitleTx.setText(item.getTitle());
			
			// A null price becomes an empty string, so the span covers 0 to 0 rather than failing
			// on length().
			String oriPrice = item.getPrice() != null ? item.getPrice() : "";
			SpannableString sp = new SpannableString(oriPrice);
			sp.setSpan(new StrikethroughSpan(), 0, oriPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mPriceOriTx.setText(sp);
		
			// Glide.with(fragment) ties the request to the fragment's lifecycle, and loading into
			// the same ImageView replaces the recycled row's earlier request.
			Glide.with(mFragment).load(item.getImageUrl()).centerCrop().into(mImage);
		}

		@Override
		public void onClick(View view) {
			Log.e("yangli", "edu onClick");
			mOnItemClickListener.onItemClicked(view, mPostion);
		}
	}
	
}
