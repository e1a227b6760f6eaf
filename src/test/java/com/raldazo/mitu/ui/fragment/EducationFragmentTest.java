package com.raldazo.mitu.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.MainActivity;
import com.raldazo.mitu.ui.activity.search.SearchByCourseActivity;
import com.raldazo.mitu.ui.activity.shop.ClassDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EducationFragmentTest extends StandInTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the education tab from its bottom entry and waits for the goods rows. */
    private static RecyclerView openEducation(MainActivity a) {
        a.findViewById(R.id.rlay_shop).performClick();
        idleFor(100);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(2) != null);
        return rv;
    }

    @Test
    public void educationTabListsGoodsAndRowOpensClassDetail() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openEducation(a);

        View second = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("少儿创意美术", text(second, R.id.edu_item_title));
        assertEquals("4 - 10岁", text(second, R.id.edu_age_tx));
        assertEquals("260", text(second, R.id.edu_price_tx));

        second.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        View d = Robolectric.buildActivity(ClassDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        assertEquals("少儿创意美术", text(d, R.id.tv_class_title));
        assertEquals("260", text(d, R.id.tv_class_price));
        assertEquals("武昌区", text(d, R.id.tv_class_price_old));
        assertEquals("中南路12号艺术空间", text(d, R.id.tv_class_address_v));
        assertEquals("色彩与造型入门，小班教学，作品可带回家。", text(d, R.id.tv_class_indroduce_v));
    }

    @Test
    public void shortcutsOpenCourseSearchWithTheirType() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = openEducation(a).findViewHolderForAdapterPosition(0).itemView;
        int[] ids = {R.id.raly_lesson, R.id.raly_family, R.id.raly_qa};
        for (int type = 0; type < ids.length; type++) {
            header.findViewById(ids[type]).performClick();
            Intent search = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchByCourseActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(type, search.getIntExtra("edu_type_key", -1));
        }
    }

    @Test
    public void pullToRefreshStopsTheSpinner() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEducation(a);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((BaseFragment) a.getFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
    }
}
