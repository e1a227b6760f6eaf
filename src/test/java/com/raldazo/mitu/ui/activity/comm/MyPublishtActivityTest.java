/*
 * Checks the my-notices list: notices the user published open their detail with type 1, and
 * notices they joined open with type 2. It also checks that pull-to-refresh lists them once more,
 * that a fragment whose view is rebuilt shows fresh rows, that a destroyed screen's list stops
 * taking replies, and that the adapter renders a first row without a header. rows() clicks every
 * row and maps title to detail type in a TreeMap, so its sorted toString gives a fixed string to
 * compare.
 */
package com.raldazo.mitu.ui.activity.comm;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.model.HomeItem;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.ui.activity.search.SearchDetailActivity;
import com.raldazo.mitu.ui.adapter.QunListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen lays out every row at once, so findViewHolderForAdapterPosition has a
 * holder for each position that rows() clicks.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class MyPublishtActivityTest extends LostNoticeBase {

    /** Title shown on each row -> detail type its click opens with. */
    private static TreeMap<String, Integer> rows(MyPublishtActivity a, RecyclerView rv) {
        TreeMap<String, Integer> rows = new TreeMap<>();
        // Starts at 1 because position 0 is not a notice row; the count of 3 for two listed
        // notices relies on that extra position.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            h.itemView.performClick();
            // Pops the intent this click started, so each row's intent is read on its own.
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
            String title = ((TextView) h.itemView.findViewById(R.id.title)).getText().toString();
            assertEquals(title, ((SearchDetail) detail.getParcelableExtra("search_detail_key")).getKids_name());
            // A missing type extra would default to 0, show up in the map and fail the string
            // comparison.
            rows.put(title, detail.getIntExtra("search_detail_type_key", 0));
        }
        return rows;
    }

    @Test
    public void myNoticesListOwnAsType1AndJoinedAsType2() throws Exception {
        notice(me(), "我发布的", "广东省", "深圳市");
        final SearchDetail theirs = notice("other", "我加入的", "广东省", "深圳市");
        // The third notice is neither published nor joined by the user, so it must not be listed.
        notice("other", "无关的", "广东省", "深圳市");
        call("lost/join", () -> ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchFollowParam(token(me()), theirs.getId())));

        MyPublishtActivity a = Robolectric.buildActivity(MyPublishtActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        // rows() needs a view holder at every position it clicks, hence waiting for position 2 as
        // well as the count.
        await(() -> rv.getAdapter().getItemCount() == 3 && frames() && rv.findViewHolderForAdapterPosition(2) != null);
        // TreeMap sorts by code point, and 加 comes before 发, which gives this fixed order.
        assertEquals("{我加入的=2, 我发布的=1}", rows(a, rv).toString());

        // pull to refresh lists them again, once, and stops the spinner
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        // Lets any extra refresh reply land first, so a duplicate listing would break the count of
        // 3.
        idleFor(500);
        await(() -> !swipe.isRefreshing() && rv.getAdapter().getItemCount() == 3 && frames() && rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals("{我加入的=2, 我发布的=1}", rows(a, rv).toString());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void listMadeAgainOpensItsOwnRowsAndClosedListTakesNoReplies() throws Exception {
        notice(me(), "旧的", "广东省", "深圳市");
        // Expected positions are one non-notice position plus whatever the server already lists
        // under lost/myAddList and lost/myJoinList for this user.
        final int n = 1 + myNotices(me(), "lost/myAddList").size() + myNotices(me(), "lost/myJoinList").size();
        ActivityController<MyPublishtActivity> c = Robolectric.buildActivity(MyPublishtActivity.class).setup();
        MyPublishtActivity a = c.get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() == n);

        // the same fragment's view is made again after a new notice
        FragmentManager fm = a.getFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_layout);
        // detach and attach with commitNow run synchronously, so the notice added between them can
        // only appear through the view built on attach.
        fm.beginTransaction().detach(f).commitNow();
        notice(me(), "新的", "广东省", "深圳市");
        fm.beginTransaction().attach(f).commitNow();
        // Looked up again because re-attaching gives the fragment a new RecyclerView.
        final RecyclerView again = (RecyclerView) a.findViewById(R.id.recycler_view);
        await(() -> again.getAdapter().getItemCount() == n + 1 && frames() && again.findViewHolderForAdapterPosition(n) != null);
        // Clicking every rebuilt row checks that each still opens its own notice.
        rows(a, again);

        // a closed screen's list takes no replies meant for another
        c.pause().stop().destroy();
        // A second screen sends the same request; its reply must reach only its own list.
        final RecyclerView other = (RecyclerView) Robolectric.buildActivity(MyPublishtActivity.class).setup().get()
                .findViewById(R.id.recycler_view);
        await(() -> other.getAdapter().getItemCount() == n + 1);
        idleFor(100);
        // The destroyed screen's list is expected to keep just one position, so the other screen's
        // reply did not refill it.
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void listWithoutHeaderShowsItsFirstRow() {
        MyPublishtActivity a = Robolectric.buildActivity(MyPublishtActivity.class).setup().get();
        HomeItem item = new HomeItem();
        // Item with only a title; the other six fields are null.
        item.fillDatas("无头", null, null, null, null, null, null);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        // A null first argument gives no header, so the single item is expected as child 0.
        rv.setAdapter(new QunListAdapter(null, a.getLayoutInflater(), Collections.singletonList(item)));
        // This RecyclerView is not attached to a window, so it is measured with unspecified specs
        // and laid out by hand to make it bind its row.
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 800);
        assertEquals("无头", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
