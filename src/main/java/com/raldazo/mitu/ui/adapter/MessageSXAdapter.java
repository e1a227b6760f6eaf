/*
 * Shows each string of a caller-owned list as one row, reusing recycled rows directly as
 * TextViews.
 */
package com.raldazo.mitu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldazo.mitu.R;

import java.util.List;

/**
 * 消息列表：每行一条文字，直接读 Fragment 的列表，所以删除后 notifyDataSetChanged 即可
 */
public class MessageSXAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<String> mData;

    public MessageSXAdapter(Context context, List<String> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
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
        // The position doubles as the id, so ids change when earlier rows are deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, because both recycled and newly inflated views
        // are cast to it.
        TextView text = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.message_sx_item, parent, false));
        text.setText(mData.get(position));
        return text;
    }
}
