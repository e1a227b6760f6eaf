/*
 * ListView adapter that fills edu_item_view rows from a GoodsItem list, reusing recycled rows
 * through a holder kept in the row's tag. Each row shows an age range, the price, the title and
 * the same price struck through. It loads the item image with Universal Image Loader using rounded
 * options.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.util.Utils;

import java.util.List;

public class SearchByCourseListAdapter extends BaseAdapter {

	List<GoodsItem> mData;

	final LayoutInflater mLayoutInflater;
	/**
	 * Static and rebuilt by every constructor call, so all instances share the last built option
	 * set.
	 */
	private static DisplayImageOptions iconOptions;
	private int size = 7;

	public SearchByCourseListAdapter(Context context, List<GoodsItem> datas) {
		mData = datas;
		mLayoutInflater = LayoutInflater.from(context);
		iconOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_photo).showImageForEmptyUri(R.drawable.default_photo)
				.showImageOnFail(R.drawable.default_photo).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.decodingOptions(Utils.getBmpOptions())
				.displayer(new RoundedBitmapDisplayer(30)).build();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = null;
		if (convertView == null) {
			// With a null parent, the root layout params of the row layout are not applied.
			convertView = mLayoutInflater.inflate(R.layout.edu_item_view, null);
			holder = new MyViewHolder();

			holder.mAgeTx = (TextView) convertView
					.findViewById(R.id.edu_age_tx);
			holder.mPriceTx = (TextView) convertView
					.findViewById(R.id.edu_price_tx);
			holder.mPriceOriTx = (TextView) convertView
					.findViewById(R.id.edu_price_ori_tx);
			holder.mGoodsTitleTx = (TextView) convertView
					.findViewById(R.id.edu_item_title);
			holder.mImage = (ImageView) convertView
					.findViewById(R.id.item_image);
			holder.mTime = (TextView) convertView.findViewById(R.id.edu_score_tx);

			// The holder stored in the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		GoodsItem item = mData.get(position);
		holder.mPostion = position;
		// Any exception while binding is printed and swallowed, so a failing item leaves the later
		// fields showing whatever the recycled row held before.
		try {
			// E.g. ages 3 and 6 give "3 - 6岁".
			holder.mAgeTx.setText(item.getAgeMin() + " - " + item.getAgeMax()
					+ "岁");
			holder.mPriceTx.setText(item.getPrice());
			holder.mGoodsTitleTx.setText(item.getTitle());

			// A null price turns into an empty string, so the span runs from 0 to 0.
			String oriPrice = item.getPrice() != null ? item.getPrice() : "";
			SpannableString sp = new SpannableString(oriPrice);
			sp.setSpan(new StrikethroughSpan(), 0, oriPrice.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The struck-through price goes into the view found by R.id.edu_price_ori_tx.
			holder.mPriceOriTx.setText(sp);
			ImageLoader.getInstance().displayImage(item.getImageUrl(),
					holder.mImage, iconOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	
	/**
	 * Only swaps the list; the ListView redraws from it once notifyDataSetChanged is called.
	 */
	public void setData(List<GoodsItem> data) {
		this.mData = data;
	}
	
	public static class MyViewHolder {
		public ImageView mImage;
		ImageButton mShareButton;
		private TextView mPriceOriTx;
		private TextView mPriceTx;
		private TextView mTime;
		private TextView mGoodsTitleTx;
		private TextView mAgeTx;
		private int mPostion;


	}

}
