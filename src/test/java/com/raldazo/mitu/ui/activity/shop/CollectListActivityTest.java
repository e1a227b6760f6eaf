/*
 * Checks that CollectListActivity, EduMangActivity and EduCreditHisActivity fill their
 * recycler_view from HomeItem rows saved into the mitu.db LiteOrm database, and that pulling each
 * screen's refresh layout picks up a row saved after the screen was built. The first test saves
 * its rows before any screen exists, so what is checked is the initial load. The second builds
 * each screen first and then saves, so the new row can only arrive through the refresh.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.litesuits.orm.db.impl.LiteOrm;
import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.ui.activity.account.EduCreditHisActivity;
import com.raldazo.mitu.ui.activity.account.EduMangActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class CollectListActivityTest extends StandInTest {

    /**
     * Writes one HomeItem straight into mitu.db through a new LiteOrm instance. Only the title,
     * description and time vary, and the other fillDatas arguments are the same for every row.
     */
    private static void save(String title, String desc, String time) {
        HomeItem item = new HomeItem();
        item.fillDatas(title, "", "武汉", desc, "1", time, "g1");
        LiteOrm.newInstance(RuntimeEnvironment.getApplication(), "mitu.db").save(item);
    }

    @Test
    public void collectedEducationAndCreditListsShowTheDatabaseRows() {
        save("第一条收藏", "第一条描述", "1700000000000");
        save("第二条收藏", "第二条描述", "1700000001000");
        Class<?>[] screens = {CollectListActivity.class, EduMangActivity.class, EduCreditHisActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
            // The adapter holds one extra item ahead of the saved rows. Two saves give a count of
            // 3, with the first saved row at position 1, so the wait targets position 2 being laid
            // out.
            await(() -> rv.findViewHolderForAdapterPosition(2) != null);
            assertEquals(screen.getSimpleName(), 3, rv.getAdapter().getItemCount());
            View first = rv.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("第一条收藏", text(first, R.id.home_item_title));
            assertEquals("第一条描述", text(first, R.id.home_item_desc));
            // The rows keep the order they were saved in: the first save sits at position 1 and
            // the second at position 2.
            assertEquals("第二条收藏", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.home_item_title));
        }
    }

    @Test
    public void pullToRefreshReloadsTheDatabaseRowsAndStops() throws Exception {
        Class<?>[] screens = {CollectListActivity.class, EduMangActivity.class, EduCreditHisActivity.class};
        // The collect screen has its own refresh layout id, while both education screens use
        // edu_swipe_refresh_layout. This array is indexed in step with screens.
        int[] layouts = {R.id.collect_swipe_refresh_layout, R.id.edu_swipe_refresh_layout, R.id.edu_swipe_refresh_layout};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
            final SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(layouts[i]);
            // The count is taken before this iteration's save, so rows added by earlier iterations
            // are already in before, and exactly one more is expected.
            int before = rv.getAdapter().getItemCount();
            save("新收藏" + i, "新描述", "1700000002000");
            pull(refresh);
            // Waiting for the spinner to stop is what lets the count be checked right after the
            // refresh.
            await(() -> !refresh.isRefreshing());
            assertEquals(screens[i].getSimpleName(), before + 1, rv.getAdapter().getItemCount());
        }
    }
}
