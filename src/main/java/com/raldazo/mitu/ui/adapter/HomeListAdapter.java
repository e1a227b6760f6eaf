/*
 * Shows HomeItem rows in a RecyclerView, optionally preceded by a header holder that the caller
 * supplies. When a header is set, every position shifts by one: getItemCount adds one,
 * getItemViewType reports the header at 0, and onBindViewHolder subtracts one before reading
 * mData. Binding the last row calls the scroll listener. Clicks on a row or its share button go to
 * the item click listener with the adapter position.
 */
package com.raldazo.mitu.ui.adapter;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.util.Utils;

import java.util.List;

/**
 * 首页寻亲列表：第 0 行是外部传入的 Banner 头部，第 i 条数据在第 i+1 行
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITME_TYPE_HEADER = 1;
	private OnItemClickListener mItemClickListener;

	/**
	 * Kept by reference, so changes the caller makes to its list show up after a notify call.
	 */
	List<HomeItem> mData;

	public static interface OnScrollListener {
		public void onScrollToEnd();
	}

	public static interface OnItemClickListener {
		public void onItemClicked(View view, int position);
	}

	private OnScrollListener mScrollListener;
	private RecyclerView.ViewHolder mHeaderViewHolder;
	final LayoutInflater mLayoutInflater;
	/**
	 * Static, so all instances share it, and it is rebuilt each time an adapter is constructed;
	 * row holders read it at bind time.
	 */
	private static DisplayImageOptions iconOptions;

	public HomeListAdapter(Fragment f, LayoutInflater inflater, List<HomeItem> datas) {
		mData = datas;
		mLayoutInflater = inflater;
		// Shows a placeholder while loading and for empty or failed URLs. It caches on disk only,
		// decodes at ARGB_4444 to save memory, and rounds corners with a radius of 30.
		iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_photo)
				.showImageForEmptyUri(R.drawable.default_photo)
				.showImageOnFail(R.drawable.default_photo).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.decodingOptions(Utils.getBmpOptions())
				.displayer(new RoundedBitmapDisplayer(30)).build();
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
			return new MyViewHolder(mItemClickListener, mLayoutInflater.inflate(R.layout.home_item_view, parent, false));
		} else {
			// The header is never inflated here; the one holder passed to setmHeaderViewHolder is
			// returned every time.
			return mHeaderViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyViewHolder) {
			// Example: with a header and three items the count is 4, so binding position 3 fires
			// onScrollToEnd. It fires again each time that last row is rebound.
			if (position == getItemCount() - 1) {
				//已经到了最后一个条目(头部的另算)
				if (mScrollListener != null)
					mScrollListener.onScrollToEnd();
			}
			// Example: with a header, position 1 reads mData[0]; without a header, position 0
			// does.
			int index = mHeaderViewHolder != null ? position - 1 : position;
			((MyViewHolder) holder).bindTo(mData.get(index), position);
		}
	}

	@Override
	public int getItemCount() {
		return mHeaderViewHolder != null ? mData.size() + 1 : mData.size();
	}

	private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView mImage;
		private ImageButton mShareButton;
		private TextView mTitle;
		private TextView mLocation;
		private TextView mDesc;
		private TextView mTime;
		private OnItemClickListener mOnItemClickListener;
		/**
		 * Holds the adapter position including the header, so with a header the first item reports
		 * 1.
		 */
		private int mPostion;

		public MyViewHolder(OnItemClickListener onItemClickListener, View child) {
			super(child);
			mOnItemClickListener = onItemClickListener;
			mTitle = (TextView) child.findViewById(R.id.home_item_title);
			mImage = (ImageView) child.findViewById(R.id.home_item_image);
			mLocation = (TextView) child.findViewById(R.id.home_item_city);
			mDesc = (TextView) child.findViewById(R.id.home_item_desc);
			mTime = (TextView) child.findViewById(R.id.home_item_time);
			mShareButton = (ImageButton) child.findViewById(R.id.home_key_ib_share);
			mShareButton.setOnClickListener(this);
			child.setOnClickListener(this);
		}

		public void bindTo(HomeItem item, int postion) {
			mPostion = postion;
			mTitle.setText(item.getTitle());
			mLocation.setText(item.getCity());
			mDesc.setText(item.getDesc());
			mTime.setText(item.getTime());
			// The URL is stored as the image tag, so rebinding a holder to the same picture skips
			// reloading it. A new URL replaces the tag and starts a new load.
			if (mImage.getTag() == null || !mImage.getTag().equals(item.getImg0())) {
				mImage.setTag(item.getImg0());
				try {
					ImageLoader.getInstance().displayImage(item.getImg0(), mImage, iconOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onClick(View view) {
			// Both the share button and the whole row call this, so the listener tells them apart
			// by the view passed in.
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClicked(view, mPostion);
			}
		}
	}
}
