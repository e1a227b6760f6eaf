/*
 * Fills a detail view from one BabyCircleItemDetail passed in the intent. Six text views are set
 * from its getters, and two pictures, the avatar and the post photo, are loaded with Glide.
 * Nothing is fetched, so the screen shows only what the caller packed.
 */
package com.raldazo.mitu.ui.activity.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldazo.mitu.R;
import com.raldazo.mitu.datas.beans.BabyCircleItemDetail;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;

/**
 * 宝贝圈动态详情：显示 "baby_circle_detail_item" 传来的 BabyCircleItemDetail
 */
public class BabyCicleDetailActivity extends AbsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_circle_detail);
        iv_back = (ImageView) findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller must put a parcelable under this exact key. Without it, item is null and the
        // first getter call below throws.
        BabyCircleItemDetail item = getIntent().getParcelableExtra("baby_circle_detail_item");
        ((TextView) findViewById(R.id.baby_detail_name)).setText(item.getmName());
        ((TextView) findViewById(R.id.baby_detail_text)).setText(item.getmBabyTitle());
        ((TextView) findViewById(R.id.baby_detail_comments)).setText(item.getmCommentCount());
        ((TextView) findViewById(R.id.baby_detail_likes)).setText(item.getmLikeCount());
        ((TextView) findViewById(R.id.baby_detail_address)).setText(item.getmBabyAddress());
        ((TextView) findViewById(R.id.baby_detail_time)).setText(item.getmTime());
        // Glide.with(this) ties both loads to this activity's lifecycle, so they stop when it is
        // destroyed.
        Glide.with(this).load(item.getmBabyHeadImageUri()).into((ImageView) findViewById(R.id.baby_detail_head));
        Glide.with(this).load(item.getmBabyImageUri()).into((ImageView) findViewById(R.id.baby_detail_photo));
    }
}
