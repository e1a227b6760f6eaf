/*
 * Feeds a RecyclerView with group rows from HomeItem data, optionally preceded by one
 * caller-supplied header row that shifts every data index by one. Each bound row shows the item's
 * title twice, its description and its time. It loads the photo through the shared Universal Image
 * Loader and wires a join button that opens a chat screen for the item's group id. Row and
 * share-button clicks go to the item-click listener captured when the holder was made, and binding
 * the last row calls the scroll listener.
 */
package com.raldazo.mitu.ui.adapter;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.util.LogUtil;
import com.raldazo.mitu.util.Utils;

import java.util.List;
import java.util.Random;

public class QunListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITME_TYPE_HEADER = 1;
	private OnItemClickListener mItemClickListener;
	
	private static Random rand = new Random(47);
	
	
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
	 * Static, so every adapter instance shares it and each constructor call rebuilds and replaces
	 * it. It gives rounded (radius 30) photos, with the default photo shown while loading, for an
	 * empty URI and on failure.
	 */
	private static DisplayImageOptions iconOptions;
	
	/**
	 * The Fragment argument is neither kept nor used.
	 */
	public QunListAdapter(Fragment f, LayoutInflater inflater, List<HomeItem> datas) {
		mData = datas;
		mLayoutInflater = inflater;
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

	public int getItemViewType(int position) {
		return position == 0 && mHeaderViewHolder != null ? ITME_TYPE_HEADER : ITEM_TYPE_NORMAL;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LogUtil.d("onCreateViewHolder:" + viewType);
		if (viewType == ITEM_TYPE_NORMAL) {
			return new MyViewHolder(mItemClickListener, mLayoutInflater.inflate(R.layout.qun_item_view, parent, false));
		} else {
			// Always the same header object; this is valid because only position 0 gets the header
			// type.
			return mHeaderViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LogUtil.d("onBindViewHolder:" + position);
		if (holder instanceof MyViewHolder) {
			// Runs on every bind of the last position; with a header and 5 items that is position
			// 5, which shows mData item 4.
			if (position == getItemCount() - 1) {
				//已经到了最后一个条目(头部的另算)
				if (mScrollListener != null)
					mScrollListener.onScrollToEnd();
			}
			MyViewHolder myHolder = (MyViewHolder) holder;
			// With a header, row 0 is the header, so position n shows mData item n - 1; without
			// one, position n shows item n.
			HomeItem program = mData.get(mHeaderViewHolder != null ? position - 1 : position);
			myHolder.bindTo(program, position);
		}
	}

	@Override
	public int getItemCount() {
		return mHeaderViewHolder != null ? mData.size() + 1 : mData.size();
	}

	
	/**
	 * Static nested, so it holds no adapter reference and reads only the static iconOptions and
	 * its own fields.
	 */
	private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		private ImageView mImage;
		private ImageButton mShareButton;
		private TextView mTitle;
		private TextView mLocation;
		private TextView mTime;
		private OnItemClickListener mOnItemClickListener;
		private int mPostion;
		private ImageView iv_photo;
		private TextView tv_title;
		private LinearLayout lay_follow_title;
		private Button bt_joinqun;
		
		public MyViewHolder(OnItemClickListener onItemClickListener, View child) {
			super(child);
			mOnItemClickListener = onItemClickListener;
			
			tv_title = (TextView) child.findViewById(R.id.tv_title);
			mTitle = (TextView) child.findViewById(R.id.title);
			mImage = (ImageView) child.findViewById(R.id.item_image);
			mLocation = (TextView) child.findViewById(R.id.loaction);
			mTime = (TextView) child.findViewById(R.id.time);
			
			mShareButton = (ImageButton) child.findViewById(R.id.ib_share_home);
			mShareButton.setOnClickListener(this);
		
			child.setOnClickListener(this);
			iv_photo = (ImageView) child.findViewById(R.id.iv_photo);
			lay_follow_title = (LinearLayout) child.findViewById(R.id.lay_follow_title);
			
			bt_joinqun = (Button) child.findViewById(R.id.bt_joinqun);
		}
		
		public void bindTo(HomeItem item, int postion) {
			mPostion = postion;
			
			tv_title.setText(item.getTitle());
			mTitle.setText(item.getTitle());
			mLocation.setText(item.getDesc());
			mTime.setText(item.getTime());
			
			
			// The photo view's tag holds the URL last requested for it. A recycled row already
			// showing the same URL skips the reload, while a null tag or a different URL sets the
			// tag and starts a new load.
			if (iv_photo.getTag() == null || (iv_photo.getTag() != null && !iv_photo.getTag().equals(item.getImg0())))
			{
				iv_photo.setTag(item.getImg0());
				
				try {
					ImageLoader.getInstance().displayImage(item.getImg0(), iv_photo, iconOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			lay_follow_title.setVisibility(View.VISIBLE);
			
			// Copied into a final local so that the click listener made on each bind opens the
			// group of the item bound now, not the one the recycled row showed before.
			final String groupid= item.getGroupid();
			bt_joinqun.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the chat from the application context, which needs
					// FLAG_ACTIVITY_NEW_TASK because it is not an activity.
					Intent intent = new Intent(App.getInstance(), ChatActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("chatType", 2);
					intent.putExtra("userId", groupid);
					App.getInstance().startActivity(intent);
				}
			});
			
		}

		@Override
		public void onClick(View view) {
 			// Reports the adapter position stored by bindTo, with the header counted.
 			mOnItemClickListener.onItemClicked(view, mPostion);
		}
	}
	
}
