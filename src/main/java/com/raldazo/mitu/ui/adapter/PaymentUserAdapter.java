/*
 * Lists payment methods with an icon, name, description and a check box. The checked state lives
 * in each PaymentEntity, and the row only mirrors it on each bind.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.datas.beans.PaymentEntity;

import java.util.List;

//支付方式适配器：点击一行切换它的选中状态
public class PaymentUserAdapter extends BaseAdapter {
	private List<PaymentEntity> mList;
	private LayoutInflater mInflater;

	public PaymentUserAdapter(Context context, List<PaymentEntity> list) {
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_payment_user, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.item_payment_icon);
			holder.name = (TextView) convertView.findViewById(R.id.item_payment_name);
			holder.desc = (TextView) convertView.findViewById(R.id.item_payment_desc);
			holder.check = (CheckBox) convertView.findViewById(R.id.item_payment_check);
			// The holder is kept as the row's tag, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PaymentEntity entity = mList.get(position);
		holder.icon.setImageResource(entity.getIv());
		holder.name.setText(entity.getName());
		holder.desc.setText(entity.getDesc());
		// Set on every bind, because a recycled row still shows the previous entity's state.
		holder.check.setChecked(entity.isChecked());
		// A fresh listener on each bind captures the entity now shown, so a recycled row never
		// toggles an old entry. Only this entity flips and the others are left alone, so several
		// methods can be checked at once.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				entity.setChecked(!entity.isChecked());
				// Rebinds the visible rows so the check box shows the new state.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		CheckBox check;
	}
}
