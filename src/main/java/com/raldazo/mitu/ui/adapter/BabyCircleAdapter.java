/*
 * Feeds a RecyclerView with baby circle posts, optionally preceded by one caller-supplied header
 * holder at position 0. The header shifts counts and indexes: getItemCount adds one, and
 * onBindViewHolder subtracts one before reading mData. Each post row loads its picture and the
 * poster's avatar through Universal Image Loader, using two rounded display configurations built
 * in the constructor. Clicking a row reports its adapter position to the item click listener.
 * Binding the last position notifies the scroll listener so that more data can be loaded.
 */
package com.raldazo.mitu.ui.adapter;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.BabyCirclesItem;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.util.LogUtil;
import com.raldazo.mitu.util.Utils;

import java.util.List;

/**
 * Position 0 is the header slot once a header holder is set. Data item i is then shown at
 * position i + 1.
 */
public class BabyCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_NORMAL = 0;
    /**
     * Reported only for position 0, and only while mHeaderViewHolder is set.
     */
    private static final int ITME_TYPE_HEADER = 1;
    private OnItemClickListener mItemClickListener;
    //用于添加更多数据
    private OnScrollListener mScrollListener;
    List<BabyCirclesItem> mData;
    final LayoutInflater mLayoutInflater;
    private RecyclerView.ViewHolder mHeaderViewHolder;
    private Fragment mFragment;
    /**
     * Both option fields are static, so each constructor call replaces them and all instances use
     * the latest values.
     */
    private static DisplayImageOptions iconOptionsForProfile;//圆形的图标
    private static DisplayImageOptions iconOptions;//圆形的图标

    public BabyCircleAdapter(Fragment fragment,LayoutInflater inflater, List<BabyCirclesItem> datas) {
        mFragment = fragment;
        mData = datas;
        mLayoutInflater = inflater;
        //图片缓存
        iconOptionsForProfile = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_photo) // resource or drawable
                .showImageForEmptyUri(R.drawable.default_photo)
                .showImageOnFail(R.drawable.default_photo)// resource or drawable
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .decodingOptions(Utils.getBmpOptions())
                .displayer(new RoundedBitmapDisplayer(130))
                .build();

        // Same settings as the profile options except for a corner radius of 30 instead of 130;
        // both skip the memory cache and cache on disk only.
        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_photo) // resource or drawable
                .showImageForEmptyUri(R.drawable.default_photo)
                .showImageOnFail(R.drawable.default_photo)// resource or drawable
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .decodingOptions(Utils.getBmpOptions())
                .displayer(new RoundedBitmapDisplayer(30))
                .build();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }
    /**
     * Set this before the RecyclerView first asks for item types, because the header type, the
     * item count and the index offset all test this field.
     */
    public void setmHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder) {
        mHeaderViewHolder = headerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports the header type once a header holder is set.
        if (position == 0 && mHeaderViewHolder != null) {
            return ITME_TYPE_HEADER;
        } else {
            return ITEM_TYPE_NORMAL;
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder:"+viewType);
        // Any other view type returns the stored header holder itself rather than inflating a new
        // view.
        if (viewType == ITEM_TYPE_NORMAL) {
            // The click listener is captured when the holder is created, so a later
            // setOnItemClickListener call does not reach existing holders.
            return new MyViewHolder(mItemClickListener, mLayoutInflater.inflate(R.layout.baby_circle_item_view, parent, false));
        } else {
            return mHeaderViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.d("onBindViewHolder:"+position);
        // Header holders are not MyViewHolder, so they are skipped here.
        if(holder instanceof MyViewHolder) { //跳过header
        	// Binding the last adapter position counts as reaching the end; with a header and 10
        	// posts, getItemCount is 11 and the trigger is position 10.
        	if (position == getItemCount() - 1 && mScrollListener != null) {
                mScrollListener.onScrollToEnd();
            }
            //位置减一，因为Recycview把header也加入进来了
            MyViewHolder myHolder = (MyViewHolder) holder;
        	// With a header, adapter position 3 reads mData index 2; without one, positions map
        	// straight to indexes.
        	final BabyCirclesItem program = mData.get(mHeaderViewHolder != null ? position - 1 : position);
        myHolder.bindTo(program, position);
        }
    }
    @Override
    public int getItemCount() {
        return mHeaderViewHolder != null ? mData.size() + 1 : mData.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The adapter position, including any header offset, that onClick reports.
         */
        private int mPostion;
        private TextView mContent;
        private TextView mName;
        private TextView mTime;
        private ImageView iv_photo, iv_profile_photo;
        private HomeItem mBoundItem;

        private OnItemClickListener mOnItemClickListener;

        public MyViewHolder(OnItemClickListener listener, View itemView) {
            super(itemView);
            mOnItemClickListener = listener;
            mContent = (TextView) itemView.findViewById(R.id.tv_sns_content);
            mName = (TextView) itemView.findViewById(R.id.tv_sns_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_sns_time);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_sns_photo);
            iv_profile_photo = (ImageView) itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        public void bindTo(BabyCirclesItem item, int postion) {
            mPostion = postion;
            mContent.setText(item.getContent());
            mName.setText(item.getUser().getName());
            mTime.setText(item.getComments().getTime());
            // The tag records the last URL requested for this ImageView, so a recycled holder
            // rebound to the same URL skips the load; exceptions from the loader are printed
            // rather than thrown.
            if (iv_photo.getTag() == null || (iv_photo.getTag() != null && !iv_photo.getTag().equals(item.getImg0()))) {
                iv_photo.setTag(item.getImg0());
                try {
                    ImageLoader.getInstance().displayImage(item.getImg0(), iv_photo, iconOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //头像
            if (iv_profile_photo.getTag() == null || (iv_profile_photo.getTag() != null && !iv_profile_photo.getTag().equals(item.getUser().getHeadImg()))) {
                // Applies the same URL tag check to the avatar, using the larger-radius profile
                // options.
                iv_profile_photo.setTag(item.getUser().getHeadImg());
                try {
                    ImageLoader.getInstance().displayImage(item.getUser().getHeadImg(), iv_profile_photo, iconOptionsForProfile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter position, so with a header the first post reports 1.
            mOnItemClickListener.onItemClicked(v, mPostion);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    /**
     * Called from onBindViewHolder when the last position is bound.
     */
    public interface OnScrollListener {
        void onScrollToEnd();
    }
}
