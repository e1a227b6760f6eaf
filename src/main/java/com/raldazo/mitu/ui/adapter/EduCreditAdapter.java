/*
 * Shows EduShopBean entries in a grid, each cell with a name cut to twenty characters and an image
 * loaded by URL. It uses mInflater and thumbnailOptions from MyBaseAdapter, and setData swaps the
 * list and refreshes the grid.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.account.EduShopBean;

import java.util.List;

public class EduCreditAdapter extends MyBaseAdapter {
	private List<EduShopBean> datas;
	public EduCreditAdapter(Context context, List<EduShopBean> datas) {
		super(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameAppHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.grid_item_credit, parent, false);
			holder = new GameAppHolder();
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.st_grid_icon);
			holder.name = (TextView) convertView.findViewById(R.id.st_grid_name);
		} else {
			holder = (GameAppHolder) convertView.getTag();
		}
		EduShopBean info = datas.get(position);
		String name = info.getName();
		// A 25-character name keeps its first 20 characters followed by three dots; names of 20 or
		// fewer are shown as they are.
		if (name.length() > 20) {
			name = name.substring(0, 20) + "...";
		}
		holder.name.setText(name);
		// The icon tag remembers the last requested URL, so a recycled cell rebound to the same
		// image skips reloading it.
		if (holder.icon.getTag() == null
				|| (holder.icon.getTag() != null && !holder.icon.getTag()
						.equals(info.getImgurl()))) {
			holder.icon.setTag(info.getImgurl());
			ImageLoader.getInstance().displayImage(info.getImgurl(),
					holder.icon, thumbnailOptions);
		}
		return convertView;
	}

	public void setData(List<EduShopBean> data){
		this.datas = data;
		this.notifyDataSetChanged();
	}
	public class GameAppHolder {
		ImageView icon;
		TextView name;
	}
}
