/*
 * Shows the details of one GoodsItem passed as a serializable extra. The cover image is loaded
 * with Glide, and the title, price, description and seller fields are copied into views that
 * ButterKnife binds through the ViewBinder in this package. A translucent title bar and a back
 * button frame the screen. The tab constants and the fragment PagerAdapter hold pages for course
 * details, institution information and comments, with titles taken from mTabTitles.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.fragment.DetailBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends AbsBaseActivity implements
        View.OnClickListener {

    /**
     * Log tag for this activity.
     */
    private static final String TAG = "ClassDetailActivity";


    /**
     * fragment列表中class 的详情
     */
    public static final int FRAGMENT_TAG_CLASS = 0;

    /**
     * 机构的介绍
     */
    public static final int FRAGMENT_TAG_JIGOU = 1;

    /**
     * 评论的列表
     */
    public static final int FRAGMENT_TAG_PL = 2;

    /**
     * The bound fields are package-private because the ViewBinder writes to them directly.
     */
    @Bind(R.id.detail_pic)
    ImageView coverIv;

    @Bind(R.id.tv_class_title)
    TextView detailTitleTx;

    @Bind(R.id.tv_class_price)
    TextView priceTitleTx;

    @Bind(R.id.tv_class_price_old)
    TextView priceOldTitleTx;

    @Bind(R.id.tv_class_indroduce_v)
    TextView introTitleTx;

    @Bind(R.id.tv_class_address_v)
    TextView addressTitleTx;

    @Bind(R.id.tv_class_notify_v)
    TextView notifyTitleTx;

    DetailBaseFragment mCurrentFragment;

    private RelativeLayout lay_class_title;
    PagerAdapter mPagerAdapter;
    protected ImageView iv_back;
    private String[] mTabTitles;

    private GoodsItem goodsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_detail_activity);
        // Must run after setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        lay_class_title = (RelativeLayout) findViewById(R.id.lay_class_title);
        // Makes the title bar 60% opaque so the cover image shows through it.
        lay_class_title.setAlpha(0.6f);

        goodsItem = (GoodsItem) getIntent().getSerializableExtra("class_edu_detail_item");
        // Without the extra, every bound view keeps its layout content; with it, the seller fields
        // are read through getSeller().
        if(goodsItem != null) {
            // Logs the whole item at error level on every open.
            Log.e(TAG, "goodsItem = " + goodsItem.toString());
            Glide.with(this).load(goodsItem.getImageUrl()).into(coverIv);
            detailTitleTx.setText(goodsItem.getTitle());
            priceTitleTx.setText(goodsItem.getPrice());
            introTitleTx.setText(goodsItem.getDescription());
            // The old-price view is filled with the seller's district and not with a price.
            priceOldTitleTx.setText(goodsItem.getSeller().getDistrict());
            addressTitleTx.setText(goodsItem.getSeller().getAddress());
            notifyTitleTx.setText(goodsItem.getDescription());
        }
    }

    private void initViewPager() {
    }

    /**
     * Pages appear in the order the fragments are passed to the constructor.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<Fragment>();

        /**
         * Copies the varargs fragments into mFragments, so getCount equals the number of fragments
         * given here.
         */
        public PagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            for (Fragment fragment : fragments) {
                mFragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTabTitles must have at least getCount() entries, or this indexing throws
            // ArrayIndexOutOfBoundsException.
            return mTabTitles[position];
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
