package com.raldazo.mitu.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog of the DNA form. The caller closes it itself (cancel()) once a date is set,
 * so touches outside it do not close it.
 */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
	}

	/**
	 * 显示对话框
	 */
	public void myShow() {
		setCanceledOnTouchOutside(false);
		show();
	}
}
