/*
 * Lists strings with at most one row highlighted, and the isProvinceAndCity flag chooses how
 * unselected rows look. getView paints a row as selected only when its position equals
 * mCheckedPosition. setCheckedView instead moves the highlight directly between views, clearing
 * the previous view held in mLastCheckedView. setData replaces the list and resets both selection
 * fields before notifying.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldazo.mitu.R;

import java.util.ArrayList;

//地区适配器
public class AddressTextAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mArrayList;
	private View mLastCheckedView = null; // 被选中的Item
    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int mCheckedPosition = -1;
    private LayoutInflater mInflater; // 得到一个LayoutInfalter对象用来导入布局

    /**
     * 0 gives unselected rows a white background; any other value keeps the grey f0f0f0 background
     * and only changes the text color.
     */
    private int isProvinceAndCity;
	public AddressTextAdapter(Context context, ArrayList<String> arrayList,int isProvinceAndCity) {
		mContext = context;
		mArrayList = arrayList;
		this.mInflater = LayoutInflater.from(context);
		this.isProvinceAndCity = isProvinceAndCity;
	}

	/** 设置默认被选中的Item */
    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
    }

    /** 设置被选中的视图 */
    public void setCheckedView(View view) {
        // Clears the old view first; the selected branch of setViewSelected then records the new
        // view as mLastCheckedView.
        setViewSelected(mLastCheckedView, false);
        setViewSelected(view, true);
    }

    /** 设置视图的选中（未选中）态 */
    private void setViewSelected(View view, boolean isSelected) {
       // Null is ignored, which covers the first selection when there is no previous view; any
       // other view must carry the ViewHolder tag that getView sets.
       if (view != null) {
            if (isSelected) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0f0f0));
                ((ViewHolder) view.getTag()).textView.setTextColor(mContext
				    				.getResources().getColor(R.color.color_418fdf));
                mLastCheckedView = view;
                
            }else if(isProvinceAndCity == 0){
					view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					((ViewHolder) view.getTag()).textView.setTextColor(mContext
									.getResources().getColor(R.color.color_484e4f));
				}else {
				    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0f0f0));
				
				((ViewHolder) view.getTag()).textView.setTextColor(mContext
									.getResources().getColor(R.color.color_484e4f));
				}
		} 
    }
	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;

	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.search_dress_item_view, null);

	            holder = new ViewHolder();
	            holder.textView = (TextView) convertView.findViewById(R.id.dress_lisview_province_text);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Recycled rows are repainted here, so a row reused for another position loses any
	        // highlight it carried.
	        setViewSelected(convertView, mCheckedPosition == position);
	        holder.textView.setText(mArrayList.get(position));
	        return convertView;
	}
	
	public void setData(ArrayList<String> data){
		mArrayList  = data;
		// The old view and position refer to the previous list, so the selection is dropped with
		// it.
		mLastCheckedView = null;
		mCheckedPosition = -1;
		notifyDataSetChanged();
	}
	public class ViewHolder {
        public TextView textView;
    }
}
