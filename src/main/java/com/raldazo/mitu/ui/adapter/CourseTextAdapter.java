/*
 * Lists category or subject names with a count column and highlights at most one row, with
 * isClassifyAndSubject choosing how unselected rows look. getView paints each row from
 * mCheckedPosition. setCheckedView moves the highlight directly between views through
 * mLastCheckedView. setData swaps in the new list and clears both selection fields.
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

//分类和专题
public class CourseTextAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mArrayList;
	private View mLastCheckedView = null; // 被选中的Item
    /**
     * -1 matches no position, so nothing is highlighted.
     */
    private int mCheckedPosition = -1;
    private LayoutInflater mInflater; // 得到一个LayoutInfalter对象用来导入布局

    // 0 classify 1 subject 
    private int isClassifyAndSubject;
    /**
     * IS_CLASS gives unselected rows a white background; IS_SUBJECT or any other value keeps the
     * grey f0f0f0 background with dark text.
     */
    public static final int IS_CLASS = 0;
    public static final int IS_SUBJECT = 1;

	public CourseTextAdapter(Context context, ArrayList<String> arrayList,int arrayNum) {
		mContext = context;
		mArrayList = arrayList;
		mInflater = LayoutInflater.from(context);
		isClassifyAndSubject = arrayNum;
	}

	/** 设置默认被选中的Item */
    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
    }
    /** 设置被选中的视图 */
    public void setCheckedView(View view) {
        // Unhighlights the previous view before highlighting the new one, and the selected branch
        // then records the new view.
        setViewSelected(mLastCheckedView, false);
        setViewSelected(view, true);
    }

    /** 设置视图的选中（未选中）态 */
    private void setViewSelected(View view, boolean isSelected) {
	   // Null views are skipped; any other view must carry the ViewHolder tag set by getView, and
	   // both name and count text change color together.
	   if (view != null) {
            if (isSelected) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0f0f0));
                ((ViewHolder) view.getTag()).textViewName.setTextColor(mContext.getResources().getColor(R.color.color_418fdf));
                ((ViewHolder) view.getTag()).textViewNum.setTextColor(mContext.getResources().getColor(R.color.color_418fdf));
                mLastCheckedView = view;
            } else if(isClassifyAndSubject == IS_CLASS){
				view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				((ViewHolder) view.getTag()).textViewName.setTextColor(mContext.getResources().getColor(R.color.color_484e4f));
				((ViewHolder) view.getTag()).textViewNum.setTextColor(mContext.getResources().getColor(R.color.color_484e4f));
			}else {
				   view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0f0f0));
			
				((ViewHolder) view.getTag()).textViewName.setTextColor(mContext.getResources().getColor(R.color.color_484e4f));
				((ViewHolder) view.getTag()).textViewNum.setTextColor(mContext.getResources().getColor(R.color.color_484e4f));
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
	            convertView = mInflater.inflate(R.layout.search_classify_item_view, null);

	            holder = new ViewHolder();
	            holder.textViewName = (TextView) convertView.findViewById(R.id.classify_item_name_text);
	            holder.textViewNum = (TextView) convertView.findViewById(R.id.classify_item_num_text);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Repaints recycled rows so a highlight does not carry over to another position.
	        setViewSelected(convertView, mCheckedPosition == position);
	        holder.textViewName.setText(mArrayList.get(position));
	        holder.textViewNum.setText("100");
	        return convertView;
	}
	
	public void setData(ArrayList<String> data){
		mArrayList  = data;
		// The old view and position belong to the previous list, so the selection is dropped.
		mLastCheckedView = null;
		mCheckedPosition = -1;
		notifyDataSetChanged();
	}
	public class ViewHolder {
        public TextView textViewName,textViewNum;
    }
}
