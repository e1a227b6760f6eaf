/*
 * Connects PaymentActivity's views for ButterKnife. bind looks up the user list and the pay button
 * by id in the source, stores them in the target's fields and sends pay-button clicks to
 * onPayBtnClicked. unbind clears both fields.
 */
package com.raldazo.mitu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldazo.mitu.R;

public class PaymentActivity$$ViewBinder<T extends com.raldazo.mitu.ui.activity.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.activity_payment_user_list, "field 'paymentUserList'");
    target.paymentUserList = finder.castView(view, R.id.activity_payment_user_list, "field 'paymentUserList'");
    view = finder.findRequiredView(source, R.id.activity_payment_pay_btn, "field 'btnPay' and method 'onPayBtnClicked'");
    target.btnPay = finder.castView(view, R.id.activity_payment_pay_btn, "field 'btnPay'");
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a quick double tap calls onPayBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.paymentUserList = null;
    target.btnPay = null;
  }
}
