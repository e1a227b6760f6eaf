/*
 * Checks MainActivity's home list against notices posted with LostNoticeBase's notice helper. Only
 * notices from the default region are listed, newest first, under a header that holds the image
 * slider and three shortcuts. One test runs the whole path: it reads the rows and the slider,
 * shares a row, follows each shortcut, then posts another notice and pulls to refresh.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.MainActivity;
import com.raldazo.mitu.ui.activity.dna.DnaActivity;
import com.raldazo.mitu.ui.activity.search.SearchByKeyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen 2000dp tall lets every row be laid out at once, so titles can find a holder at each
 * position.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class HomeFragmentTest extends LostNoticeBase {

    private static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        // Counting starts at 1 to skip the header. Every position must already have a holder, or h
        // is null, which the tall screen qualifier prevents.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            t.add(((TextView) h.itemView.findViewById(R.id.home_item_title)).getText().toString());
        }
        return t;
    }

    @Test
    public void homeListsDefaultRegionNoticesSliderShareAndRefresh() throws Exception {
        // Both notices are in the same province but different cities, and only the 深圳市 one is
        // expected in the list.
        notice("other", "小红", "广东省", "深圳市");
        notice("other", "小刚", "广东省", "广州市");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        // A count of 2 is the header plus the one matching notice.
        await(() -> rv.getAdapter().getItemCount() == 2 && frames() && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("[小红]", titles(rv).toString());

        // slider/list replaces the three built-in images with the stand-in's three URLs
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        final Gallery gallery = (Gallery) header.findViewById(R.id.banner_gallery);
        await(() -> gallery.getAdapter().getItem(0) instanceof String);
        assertTrue(((String) gallery.getAdapter().getItem(2)).endsWith("files/slider3.png"));
        // One dot under the banner is expected for each of the three gallery images.
        assertEquals(3, ((LinearLayout) header.findViewById(R.id.banner_dot)).getChildCount());

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_key_ib_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(a.getString(R.string.share, "测试"), text);
        // If a % were left over, a format placeholder would have gone unfilled, so the text must
        // contain none.
        assertFalse(text, text.contains("%"));
        // In this header the lesson, family and qa shortcuts lead to three different screens,
        // unlike the education header, where all three open course search.
        header.findViewById(R.id.raly_lesson).performClick();
        assertEquals(SearchByKeyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.raly_family).performClick();
        assertEquals(DnaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.raly_qa).performClick();
        assertEquals(GroupsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // pull to refresh reloads the first page once and stops the spinner
        notice("other", "小兰", "广东省", "深圳市");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        await(() -> rv.getAdapter().getItemCount() == 3 && frames() && rv.findViewHolderForAdapterPosition(2) != null);
        // The new 深圳市 notice matches, so the count reaches 3 and it comes first, which confirms
        // newest-first order after the refresh.
        assertEquals("[小兰, 小红]", titles(rv).toString());
        assertFalse(swipe.isRefreshing());
    }
}
