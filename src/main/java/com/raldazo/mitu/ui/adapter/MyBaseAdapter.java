/*
 * Base ListView adapter that keeps a context and its inflater and builds two Universal Image
 * Loader option sets for subclasses. Both show the same default drawable while loading, for an
 * empty URI and on failure. Both cache on disk but not in memory and decode as ARGB_4444 with
 * shared bitmap options. Only iconOptions rounds corners, with radius 30.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.util.Utils;

public class MyBaseAdapter extends BaseAdapter {

	protected Context mContext;
	
	protected LayoutInflater mInflater;
	
	protected DisplayImageOptions iconOptions;
	
	protected DisplayImageOptions thumbnailOptions;
	
	public MyBaseAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_xf_default_01)
				.showImageForEmptyUri(R.drawable.ic_xf_default_01)
				.showImageOnFail(R.drawable.ic_xf_default_01).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.decodingOptions(Utils.getBmpOptions())
				.displayer(new RoundedBitmapDisplayer(30)).build();	
		this.thumbnailOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_xf_default_01)
				.showImageForEmptyUri(R.drawable.ic_xf_default_01)
				.showImageOnFail(R.drawable.ic_xf_default_01).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444).decodingOptions(Utils.getBmpOptions()).build();	
	}
	
	/**
	 * This and the next three methods return zero rows, null items and null views, so a subclass
	 * must override them for the list to show anything.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int postion) {
		return null;
	}

	@Override
	public long getItemId(int postion) {
		return 0;
	}

	@Override
	public View getView(int postion, View convertview, ViewGroup vg) {
		return null;
	}

	public Context getContext() {
		return mContext;
	}
}
