/*
 * Feeds raw touch events into MessageActivity's swipe list. It checks that sliding a row open
 * uncovers its delete button and turns pull-to-refresh off, and that tapping the button removes
 * the row and turns refresh back on.
 */
package com.raldazo.mitu.ui.fragment;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.comm.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageSXFragmentTest extends StandInTest {

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now. The event is recycled after dispatch
        // because MotionEvent.obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger moving from (x0, y) to (x1, y) on the list. */
    private static void swipe(View list, float x0, float x1, float y) {
        touch(list, MotionEvent.ACTION_DOWN, x0, y);
        // The drag is split into five even steps, so a 300-pixel swipe moves 60 pixels per step,
        // and the list sees a drag rather than a single jump.
        for (int i = 1; i <= 5; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y);
        }
        touch(list, MotionEvent.ACTION_UP, x1, y);
        idleFor(50);
    }

    private static String rowText(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.message_sx_item_text)).getText().toString();
    }

    @Test
    public void swipeMenuDeleteRemovesTheRow() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idleFor(100);
        ListView list = (ListView) a.findViewById(R.id.message_by_key_swipelistview);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.message_swipe_refresh_layout);
        // These fixed texts pin which row is first, before and after the delete.
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("MessageSXFragment Item No:1100", rowText(list, 0));
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // Starting 10 pixels from the right edge puts the drag on the row's right side. The later
        // tap at the same x lands where the delete button was uncovered.
        float right = list.getWidth() - 10;

        // Sliding the row open uncovers its delete button and turns pull-to-refresh off.
        swipe(list, right, right - 300, y);
        assertFalse(swipe.isEnabled());

        // Tapping the uncovered delete button removes the row and closes the menu.
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_UP, right, y);
        idleFor(100);
        // One item fewer, and the former second row now first, show that the delete happened.
        assertEquals(99, list.getAdapter().getCount());
        assertEquals("MessageSXFragment Item No:2100", rowText(list, 0));
        assertTrue(swipe.isEnabled());
    }
}
