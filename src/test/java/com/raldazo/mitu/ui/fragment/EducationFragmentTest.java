/*
 * Checks the education tab of MainActivity. Its RecyclerView holds a header at position 0 followed
 * by goods rows, and tapping a row opens ClassDetailActivity with that goods item's fields. The
 * header's three shortcuts open SearchByCourseActivity with types 0 to 2, and a refresh reloads
 * the list with one goods/list request. Two tests go past what the screen shows: one builds an
 * EduListAdapter by hand to check a list without a header, and one reads the static
 * EducationFragment.sBannerCount to check that recreating the fragment's view does not count the
 * slider's images twice.
 */
package com.raldazo.mitu.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.ui.activity.MainActivity;
import com.raldazo.mitu.ui.activity.search.SearchByCourseActivity;
import com.raldazo.mitu.ui.activity.shop.ClassDetailActivity;
import com.raldazo.mitu.ui.adapter.EduListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EducationFragmentTest extends StandInTest {

    /** Opens the education tab from its bottom entry and waits for the goods rows. */
    private static RecyclerView openEducation(MainActivity a) {
        a.findViewById(R.id.rlay_shop).performClick();
        idleFor(100);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(1) != null);
        return rv;
    }

    @Test
    public void educationTabListsGoodsAndRowOpensClassDetail() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openEducation(a);

        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("宝宝感统训练课", text(first, R.id.edu_item_title));
        assertEquals("2 - 5岁", text(first, R.id.edu_age_tx));
        // For this item the current and original prices both show 199, and the score is checked as
        // empty text rather than a missing view.
        assertEquals("199", text(first, R.id.edu_price_tx));
        assertEquals("199", text(first, R.id.edu_price_ori_tx));
        assertEquals("", text(first, R.id.edu_score_tx));

        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        View d = Robolectric.buildActivity(ClassDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        assertEquals("宝宝感统训练课", text(d, R.id.tv_class_title));
        assertEquals("199", text(d, R.id.tv_class_price));
        assertEquals("洪山区", text(d, R.id.tv_class_price_old));
        assertEquals("珞瑜路100号童乐中心", text(d, R.id.tv_class_address_v));
        assertEquals("通过游戏锻炼宝宝的平衡与协调能力，每周两次，每次四十五分钟。", text(d, R.id.tv_class_indroduce_v));
    }

    @Test
    public void shortcutsOpenCourseSearchWithTheirType() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = openEducation(a).findViewHolderForAdapterPosition(0).itemView;
        // The array index is the expected type, read from the edu_type_key extra with -1 if the
        // extra is absent: raly_lesson gives 0, raly_family gives 1 and raly_qa gives 2.
        int[] ids = {R.id.raly_lesson, R.id.raly_family, R.id.raly_qa};
        for (int type = 0; type < ids.length; type++) {
            // All three clicks use the header view captured once, so it must stay bound while each
            // search screen is started.
            header.findViewById(ids[type]).performClick();
            Intent search = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchByCourseActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(type, search.getIntExtra("edu_type_key", -1));
        }
    }

    @Test
    public void listWithoutHeaderShowsTheFirstGoodsItem() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsItem g = new GoodsItem();
        // Most fields are null, so the adapter must bind the title of a sparse item without
        // failing.
        g.fillDatas("无头", null, "1", "2", "9", null, null, null, null);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        // With a single goods item, the expected first child is that item's row rather than a
        // header.
        rv.setAdapter(new EduListAdapter(a.getFragmentManager().findFragmentById(R.id.fragment_layout),
                a.getLayoutInflater(), Collections.singletonList(g)));
        // No window holds this RecyclerView, so measure and layout are called by hand to make it
        // create child views. measure(0, 0) passes UNSPECIFIED specs, and layout then gives it a
        // 400 by 800 box.
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 800);
        assertEquals("无头", text(rv.getChildAt(0), R.id.edu_item_title));
    }

    @Test
    public void pullToRefreshReloadsGoodsOnceAndStopsTheSpinner() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rv = openEducation(a);
        // after a second screen's education tab closes, this list still loads its images
        ActivityController<MainActivity> b = Robolectric.buildActivity(MainActivity.class).setup();
        openEducation(b.get());
        // The second screen is fully torn down before the first one refreshes, so the reload
        // checked below follows another instance's teardown.
        b.pause().stop().destroy();
        // The goods/list count is read after both screens have loaded, so lists + 1 means the
        // refresh sent exactly one request.
        final long lists = sent("goods/list");
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((BaseFragment) a.getFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        await(() -> !swipe.isRefreshing() && sent("goods/list") == lists + 1
                && rv.getAdapter().getItemCount() == 6 && rv.findViewHolderForAdapterPosition(1) != null);
        // Idling after the wait would expose a second reload or a restarted spinner before the
        // final assertions.
        idleFor(200);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("宝宝感统训练课", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.edu_item_title));
        assertFalse(swipe.isRefreshing());
    }

    /** Waits for the slider's images in the list's banner; returns the banner's image count. */
    private static int slider(final RecyclerView rv) {
        // Item 0 of the banner gallery being a String marks that the slider's loaded images have
        // reached its adapter.
        await(() -> rv.findViewHolderForAdapterPosition(0) != null && ((Gallery) rv.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.banner_gallery)).getAdapter().getItem(0) instanceof String);
        idleFor(200);
        // sBannerCount is static, so one value is shared by every EducationFragment instance
        // instead of being read from this list.
        return EducationFragment.sBannerCount;
    }

    @Test
    public void viewMadeAgainShowsEachSliderImageOnce() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, slider(openEducation(a)));
        FragmentManager fm = a.getFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_layout);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once. The count must still be 3, so the rebuilt banner must not keep the images added
        // the first time.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        assertEquals(3, slider((RecyclerView) a.findViewById(R.id.recycler_view)));
    }
}
