/*
 * Connects ClassDetailActivity's annotated view fields to the views in its layout. bind looks up
 * each view by resource id in the given source and casts it to the field's type. unbind clears
 * every field again. Because the fields are assigned directly from outside the class, they cannot
 * be private.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.mitu.R;

public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is not in the layout;
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.detail_pic, "field 'coverIv'");
        target.coverIv = finder.castView(view,R.id.detail_pic, "field 'coverIv'");

        view = finder.findRequiredView(source, R.id.tv_class_title, "field 'detailTitleTx'");
        target.detailTitleTx = finder.castView(view,R.id.tv_class_title, "field 'detailTitleTx'");

        view = finder.findRequiredView(source, R.id.tv_class_price, "field 'priceTitleTx'");
        target.priceTitleTx = finder.castView(view,R.id.tv_class_price, "field 'priceTitleTx'");

        view = finder.findRequiredView(source, R.id.tv_class_price_old, "field 'priceOldTitleTx'");
        target.priceOldTitleTx = finder.castView(view,R.id.tv_class_price_old, "field 'priceOldTitleTx'");

        view = finder.findRequiredView(source, R.id.tv_class_indroduce_v, "field 'introTitleTx'");
        target.introTitleTx = finder.castView(view,R.id.tv_class_indroduce_v, "field 'introTitleTx'");

        view = finder.findRequiredView(source, R.id.tv_class_address_v, "field 'addressTitleTx'");
        target.addressTitleTx = finder.castView(view,R.id.tv_class_address_v, "field 'addressTitleTx'");

        view = finder.findRequiredView(source, R.id.tv_class_notify_v, "field 'notifyTitleTx'");
        target.notifyTitleTx = finder.castView(view,R.id.tv_class_notify_v, "field 'notifyTitleTx'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the target from holding on to views after unbinding.
        target.coverIv = null;
        target.detailTitleTx = null;
        target.priceTitleTx = null;
        target.priceOldTitleTx = null;
        target.introTitleTx = null;
        target.addressTitleTx = null;
        target.notifyTitleTx = null;
    }
}
