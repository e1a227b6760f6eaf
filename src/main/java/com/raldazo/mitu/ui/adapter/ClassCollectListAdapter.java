package com.raldazo.mitu.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.util.Utils;

import java.util.List;

/**
 * Lists HomeItems read from the local database under an external header: row 0 is the header,
 * so item i is at position i+1. Also serves the education and credit-history lists
 * (EduHisListAdapter).
 */
public class ClassCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITME_TYPE_HEADER = 1;

	public static interface OnScrollListener {
		public void onScrollToEnd();
	}

	public static interface OnItemClickListener {
		public void onItemClicked(View view, int position);
	}

	List<HomeItem> mData;
	final LayoutInflater mLayoutInflater;
	private OnItemClickListener mItemClickListener;
	private OnScrollListener mScrollListener;
	private RecyclerView.ViewHolder mHeaderViewHolder;
	private static DisplayImageOptions iconOptions;

	public ClassCollectListAdapter(LayoutInflater inflater, List<HomeItem> datas) {
		mData = datas;
		mLayoutInflater = inflater;
		iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_photo)
				.showImageForEmptyUri(R.drawable.default_photo)
				.showImageOnFail(R.drawable.default_photo).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.decodingOptions(Utils.getBmpOptions()).build();
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mItemClickListener = l;
	}

	public void setScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public void setmHeaderViewHolder(RecyclerView.ViewHolder firstItemViewHolder) {
		mHeaderViewHolder = firstItemViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 && mHeaderViewHolder != null ? ITME_TYPE_HEADER : ITEM_TYPE_NORMAL;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ITEM_TYPE_NORMAL) {
			return new MyViewHolder(mLayoutInflater.inflate(R.layout.collect_item_view, parent, false));
		} else {
			return mHeaderViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
			if (position == getItemCount() - 1 && mScrollListener != null) {
				mScrollListener.onScrollToEnd();
			}
			int index = mHeaderViewHolder != null ? position - 1 : position;
			((MyViewHolder) holder).bindTo(mData.get(index), position);
		}
	}

	@Override
	public int getItemCount() {
		return mHeaderViewHolder != null ? mData.size() + 1 : mData.size();
	}

	private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mDesc;
		private TextView mTime;
		private int mPostion;

		MyViewHolder(View child) {
			super(child);
			mImage = (ImageView) child.findViewById(R.id.item_image);
			mTitle = (TextView) child.findViewById(R.id.title);
			mDesc = (TextView) child.findViewById(R.id.desc);
			mTime = (TextView) child.findViewById(R.id.time);
			child.setOnClickListener(this);
		}

		void bindTo(HomeItem item, int postion) {
			mPostion = postion;
			mTitle.setText(item.getTitle());
			mDesc.setText(item.getDesc());
			mTime.setText(item.getTime());
			ImageLoader.getInstance().displayImage(item.getImg0(), mImage, iconOptions);
		}

		@Override
		public void onClick(View view) {
			// Reports the adapter position, which counts the header row.
			if (mItemClickListener != null) {
				mItemClickListener.onItemClicked(view, mPostion);
			}
		}
	}
}
