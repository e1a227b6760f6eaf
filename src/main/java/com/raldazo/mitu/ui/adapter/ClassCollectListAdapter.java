/*
 * Reuses HomeListAdapter unchanged and passes null for the Fragment argument, which
 * HomeListAdapter's constructor does not keep.
 */
package com.raldazo.mitu.ui.adapter;

import android.view.LayoutInflater;

import com.raldazo.mitu.model.HomeItem;

import java.util.List;

/**
 * 收藏列表：与首页列表相同的头部加 HomeItem 列表（本地数据库读出），也用于教育和积分记录列表（EduHisListAdapter）
 */
public class ClassCollectListAdapter extends HomeListAdapter {

	public ClassCollectListAdapter(LayoutInflater inflater, List<HomeItem> datas) {
		super(null, inflater, datas);
	}
}
