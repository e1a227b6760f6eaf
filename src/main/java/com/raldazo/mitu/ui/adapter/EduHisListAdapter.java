package com.raldazo.mitu.ui.adapter;

import android.view.LayoutInflater;

import com.raldazo.mitu.model.HomeItem;

import java.util.List;

/**
 * The education-list and credit-history adapter: the same header-plus-HomeItem list as
 * ClassCollectListAdapter.
 */
public class EduHisListAdapter extends ClassCollectListAdapter {

	public EduHisListAdapter(LayoutInflater inflater, List<HomeItem> datas) {
		super(inflater, datas);
	}
}
