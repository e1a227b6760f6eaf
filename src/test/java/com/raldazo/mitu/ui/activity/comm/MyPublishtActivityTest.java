package com.raldazo.mitu.ui.activity.comm;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.ui.activity.search.SearchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h2000dp")
public class MyPublishtActivityTest extends LostNoticeBase {

    /** Title shown on each row -> detail type its click opens with. */
    private static TreeMap<String, Integer> rows(MyPublishtActivity a, RecyclerView rv) {
        TreeMap<String, Integer> rows = new TreeMap<>();
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            h.itemView.performClick();
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
            String title = ((TextView) h.itemView.findViewById(R.id.title)).getText().toString();
            assertEquals(title, ((SearchDetail) detail.getParcelableExtra("search_detail_key")).getKids_name());
            rows.put(title, detail.getIntExtra("search_detail_type_key", 0));
        }
        return rows;
    }

    @Test
    public void myNoticesListOwnAsType1AndJoinedAsType2() throws Exception {
        notice(me(), "我发布的", "广东省", "深圳市");
        final SearchDetail theirs = notice("other", "我加入的", "广东省", "深圳市");
        notice("other", "无关的", "广东省", "深圳市");
        call("lost/join", () -> ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchFollowParam(token(me()), theirs.getId())));

        MyPublishtActivity a = Robolectric.buildActivity(MyPublishtActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 3 && frames() && rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals("{我加入的=2, 我发布的=1}", rows(a, rv).toString());

        // pull to refresh lists them again, once, and stops the spinner
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        idleFor(500);
        await(() -> !swipe.isRefreshing() && rv.getAdapter().getItemCount() == 3 && frames() && rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals("{我加入的=2, 我发布的=1}", rows(a, rv).toString());
        assertFalse(swipe.isRefreshing());
    }
}
