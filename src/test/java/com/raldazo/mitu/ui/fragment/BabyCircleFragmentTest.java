/*
 * Drives the baby circle feed from end to end. Statuses are published through PublishActivity,
 * then MainActivity's circle entry is opened and its RecyclerView is checked: a banner sits at
 * position 0, posts follow newest first, and the banner repeats the name of the poster at position
 * 1. A second test publishes while the list is open and calls the fragment's onRefresh by hand,
 * expecting exactly one new row and a stopped spinner. A third test checks that blank text is
 * refused with a toast.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.MainActivity;
import com.raldazo.mitu.ui.activity.sns.BabyCicleDetailActivity;
import com.raldazo.mitu.ui.activity.sns.PublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BabyCircleFragmentTest extends StandInTest {

    /** Publishes a status from the publish screen; returns the screen after the reply. */
    private static PublishActivity publish(String text) {
        final PublishActivity p = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) p.findViewById(R.id.sns_publish_text)).setText(text);
        p.findViewById(R.id.sns_publish_btn).performClick();
        // The publish screen either finishes or shows a toast, and the wait ends on whichever
        // comes first. Callers check isFinishing to tell success from refusal.
        await(() -> p.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return p;
    }

    /** Opens the circle from the bottom entry and waits for its rows. */
    private static RecyclerView openCircle(MainActivity a) {
        a.findViewById(R.id.rlay_sns).performClick();
        // Idling lets work posted by the tap run before recycler_view is looked up.
        idleFor(100);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        // A count above one means at least one post besides the banner at position 0.
        await(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(1) != null);
        return rv;
    }

    @Test
    public void circleListsPostsBannerShowsFirstPosterAndPostOpensDetail() {
        assertTrue(publish("第一条动态").isFinishing());
        assertTrue(publish("第二条动态").isFinishing());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openCircle(a);

        // Scrolling position 2 into view gives it a holder. The older status is expected below the
        // newer one.
        rv.scrollToPosition(2);
        idleFor(100);
        assertEquals("第一条动态", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tv_sns_content));
        rv.scrollToPosition(0);
        idleFor(100);
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第二条动态", text(first, R.id.tv_sns_content));
        String poster = text(first, R.id.tv_sns_name);
        assertFalse(poster.isEmpty());
        View banner = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(poster, text(banner, R.id.baby_banner_name));
        // Neither post has been praised, so the banner's praise count reads 0.
        assertEquals("0", text(banner, R.id.baby_banner_num_praises));

        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BabyCicleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The captured intent is replayed into a real build so that the detail screen's fields can
        // be compared with the list row.
        BabyCicleDetailActivity d = Robolectric.buildActivity(BabyCicleDetailActivity.class, detail).setup().get();
        assertEquals(poster, text(d.getWindow().getDecorView(), R.id.baby_detail_name));
        assertEquals("第二条动态", text(d.getWindow().getDecorView(), R.id.baby_detail_text));
        assertEquals("0", text(d.getWindow().getDecorView(), R.id.baby_detail_likes));
        assertEquals("0", text(d.getWindow().getDecorView(), R.id.baby_detail_comments));
        // The detail time must match the row's time text exactly, whatever format both of them
        // use.
        assertEquals(text(first, R.id.tv_sns_time), text(d.getWindow().getDecorView(), R.id.baby_detail_time));
    }

    @Test
    public void publishedStatusAppearsAfterPullToRefreshOnce() {
        publish("刷新前的动态");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rv = openCircle(a);
        // before already includes the first published status, so exactly one more row is expected
        // after the next publish.
        final int before = rv.getAdapter().getItemCount();

        assertTrue(publish("刚发布的动态").isFinishing());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout);
        // Here the spinner is switched on and onRefresh is called directly instead of using a pull
        // gesture, so the test controls exactly when the refresh starts.
        swipe.setRefreshing(true);
        ((BaseFragment) a.getFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        // The new post must be both counted and shown at the top, so the count, a bound holder at
        // position 1 and its text are all required together.
        await(() -> rv.getAdapter().getItemCount() == before + 1
                && rv.findViewHolderForAdapterPosition(1) != null
                && "刚发布的动态".equals(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_sns_content)));
        // Running the main looper a further 400 ms lets a late spinner stop or a second reload
        // take place before the assertions, which is what makes "once" checkable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(swipe.isRefreshing());
        assertEquals(before + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyStatusIsRefusedWithServerReason() {
        // Two spaces count as empty. The screen stays open and the toast carries the reason for
        // the refusal.
        PublishActivity p = publish("  ");
        assertFalse(p.isFinishing());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }
}
