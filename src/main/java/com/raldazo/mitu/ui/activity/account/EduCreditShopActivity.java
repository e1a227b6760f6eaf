/*
 * Shows the credit shop as a grid backed by EduCreditAdapter, with a back arrow and a history row
 * that opens EduCreditHisActivity. The grid data is built in onCreate from in-code values rather
 * than loaded from anywhere.
 */
package com.raldazo.mitu.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.adapter.EduCreditAdapter;
import com.raldazo.mitu.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EduCreditShopActivity extends AppCompatActivity
{
 private MyGridView  gridView;
 private List<EduShopBean> datas;
 private EduCreditAdapter mAdapter;
 private ImageView iv_back;
 private LinearLayout lay_his;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_credit_shop);
		
		gridView = (MyGridView) findViewById(R.id.st_gridView);
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
				
			}
		});
		lay_his = (LinearLayout) findViewById(R.id.lay_his);
		lay_his.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent his = new Intent(EduCreditShopActivity.this,EduCreditHisActivity.class);
				startActivity(his);
				
			}
		});
		
 // The same EduShopBean instance is added five times, so the grid shows five cells that share one
 // object, and a change to it shows in all five.
 EduShopBean dd = new EduShopBean();
 dd.setName("2222");
 datas = new ArrayList<>();
 datas.add(dd);
 datas.add(dd);
 datas.add(dd);
 datas.add(dd);
 datas.add(dd);
 mAdapter = new EduCreditAdapter(this, datas);
 gridView.setAdapter(mAdapter);
		}
}
