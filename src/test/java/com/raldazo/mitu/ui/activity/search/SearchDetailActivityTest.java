/*
 * Walks a lost notice's detail screen through its actions. Joining another user's notice hides the
 * join button, toasts success, lists the notice under lost/myJoinList and adds its chat group, and
 * the group button then opens the chat with that group. Quitting as type 2 removes both and closes
 * the screen, quitting again is refused with a toast, and ending one's own notice as type 1 closes
 * the screen and unlists it. groups() reads the group manager's private mJoined set by reflection
 * to check memberships.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.mitu.SearchDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchDetailActivityTest extends LostNoticeBase {

    /**
     * The tests open another user's notice with type 0, their own with 1 and a joined one with 2.
     */
    private static ActivityController<SearchDetailActivity> open(SearchDetail d, int type) {
        Intent i = new Intent(App.getInstance(), SearchDetailActivity.class);
        i.putExtra("search_detail_key", d);
        i.putExtra("search_detail_type_key", type);
        return Robolectric.buildActivity(SearchDetailActivity.class, i).setup();
    }

    /** The chat groups the user is in (the chat stand-in's memberships). */
    @SuppressWarnings("unchecked")
    private static Set<String> groups() throws Exception {
        Field f = EMClient.EMGroupManager.class.getDeclaredField("mJoined");
        // mJoined is private, so it is made accessible before being read.
        f.setAccessible(true);
        return (Set<String>) f.get(EMClient.getInstance().groupManager());
    }

    private static String ids(List<SearchDetail> list) {
        StringBuilder s = new StringBuilder();
        for (SearchDetail d : list) {
            s.append(d.getId()).append(' ');
        }
        // Space-separated ids, trimmed so that a single id equals getId() and an empty list gives
        // "".
        return s.toString().trim();
    }

    @Test
    public void joinThenQuitAndEndReachTheServer() throws Exception {
        SearchDetail theirs = notice("other", "小明", "广东省", "深圳市");
        SearchDetail mine = notice(me(), "小亮", "广东省", "深圳市");

        final SearchDetailActivity d = open(theirs, 0).get();
        // a closed screen hears no more replies
        SearchDetailActivity closed = open(theirs, 0).destroy().get();
        assertEquals("小明", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(LOST_TIME, ((TextView) d.findViewById(R.id.tv_detatil_time_value)).getText().toString());
        // Not joined yet, so the over button is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.bt_over).getVisibility());
        d.findViewById(R.id.bt_join_search).performClick();
        await(() -> d.findViewById(R.id.bt_join_search).getVisibility() == View.GONE);
        assertEquals(d.getString(R.string.detail_public_exit), ((TextView) d.findViewById(R.id.tv_over)).getText().toString());
        assertEquals(d.getString(R.string.detail_suss_follow), ShadowToast.getTextOfLatestToast());
        assertEquals(theirs.getId(), ids(myNotices(me(), "lost/myJoinList")));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.bt_join_search).getVisibility());
        assertTrue(groups().contains(theirs.getGroupId()));

        d.findViewById(R.id.bt_qun).performClick();
        // The chat intent is taken from the application's started-activity queue, not the
        // activity's.
        Intent chat = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is expected to open with chatType 2 and the notice's group id as userId.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(theirs.getGroupId(), chat.getStringExtra("userId"));

        // joined (type 2): quit => lost/leave, closes
        d.findViewById(R.id.bt_over).performClick();
        // Finishing follows a successful quit; the join list and the group are checked after it.
        await(d::isFinishing);
        assertEquals("", ids(myNotices(me(), "lost/myJoinList")));
        assertFalse(groups().contains(theirs.getGroupId()));

        // quitting again is refused by the server and toasts
        final SearchDetailActivity again = open(theirs, 2).get();
        again.findViewById(R.id.bt_over).performClick();
        // The refusal toasts and leaves the screen open.
        await(() -> again.getString(R.string.detail_fail_exit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // own (type 1): end => lost/end, closes; the notice is no longer listed
        final SearchDetailActivity own = open(mine, 1).get();
        // The publisher's group is joined first, so ending the notice can show that the group is
        // left.
        EMClient.getInstance().groupManager().joinGroup(mine.getGroupId()); // its publisher's group
        assertEquals(View.GONE, own.findViewById(R.id.bt_join_search).getVisibility());
        own.findViewById(R.id.bt_over).performClick();
        await(own::isFinishing);
        // The ended notice no longer appears in the user's published list.
        assertTrue(myNotices(me(), "lost/myAddList").isEmpty());
        assertFalse(groups().contains(mine.getGroupId()));
    }
}
