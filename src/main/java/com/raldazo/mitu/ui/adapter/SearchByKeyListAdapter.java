/*
 * ListView adapter that fills search_by_key_item_view rows from SearchDetail results, reusing
 * recycled rows through a holder kept in the row's tag. Each row shows the kid name twice and an
 * address formatted from province and city. It also shows a time string holding the minutes since
 * the result's timestamp, and a photo loaded by Universal Image Loader with rounded options.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.util.Utils;

import java.util.List;
import java.util.Random;

public class SearchByKeyListAdapter extends BaseAdapter {

	List<SearchDetail> mData;
	private Context mContext;
	
	final LayoutInflater mLayoutInflater;
	private static Random rand = new Random(47);
	
	/**
	 * Static and replaced by each constructor call, so all instances share the last built options.
	 */
	private static DisplayImageOptions iconOptions;

	public SearchByKeyListAdapter(Context context, List<SearchDetail> datas) {
		mData = datas;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_photo)
				.showImageForEmptyUri(R.drawable.default_photo)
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = null;
		if (convertView == null) {
			// No parent is passed, so the root layout params of the row layout are not applied.
			convertView = mLayoutInflater.inflate(R.layout.search_by_key_item_view, null);
			holder = new MyViewHolder();

			holder.tv_title = (TextView) convertView.findViewById(R.id.search_by_key_tv_title);
			holder.mTitle = (TextView) convertView.findViewById(R.id.search_by_key_title);
			holder.mPhoto = (ImageView) convertView.findViewById(R.id.search_by_key_iv_photo);
			holder.mLocation = (TextView) convertView.findViewById(R.id.search_by_key_tv_address);
			holder.mTime = (TextView) convertView.findViewById(R.id.search_by_key_tv_time);

			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		SearchDetail item = mData.get(position);
		holder.mPostion = position;
			
		holder.tv_title.setText(item.getKids_name());
		holder.mTitle.setText(item.getKids_name());
		// Both string resources are format strings. Province and city fill the address one in that
		// order, and the minute count from getStandardDate fills the time one.
		holder.mLocation.setText(String.format(mContext.getResources().getString(R.string.details_address), item.getProvince(),item.getCity()));
		holder.mTime.setText(String.format(mContext.getResources().getString(R.string.main_search_time),getStandardDate(item.getTime())));
		
		try {
			ImageLoader.getInstance().displayImage(item.getImg0(), holder.mPhoto, iconOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	
	/**
	 * Only swaps the list; the view refreshes once notifyDataSetChanged is called.
	 */
	public void setData(List<SearchDetail> data) {
		this.mData = data;
	}
	
	public static class MyViewHolder {
		public ImageView mPhoto;
		public TextView mTitle;
		public TextView mLocation;
		public TextView mTime;
		public int mPostion;
		public TextView tv_title;
	}

    // Minutes elapsed since the given millisecond timestamp, rounded up
    public String getStandardDate(String timeStr) {
        StringBuffer sb = new StringBuffer();

        // timeStr must be a decimal count of milliseconds. Null or other text makes parseLong
        // throw, and getView calls this outside its try block, so the exception leaves getView.
        long t = Long.parseLong(timeStr);

        long time = System.currentTimeMillis() - t;
        // time / 60 is integer division done before the float divide; e.g. 150000 ms gives 2500,
        // then 2.5, rounded up to 3. Likewise 59999 ms gives 999, then 0.999, which rounds up to
        // 1.
        long minute = (long) Math.ceil(time / 60 / 1000.0f);

        return sb.append(minute).toString();
    }
	
}
