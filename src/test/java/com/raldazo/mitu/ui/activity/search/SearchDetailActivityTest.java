package com.raldazo.mitu.ui.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.mitu.SearchDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchDetailActivityTest extends LostNoticeBase {

    private static SearchDetailActivity open(SearchDetail d, int type) {
        Intent i = new Intent(App.getInstance(), SearchDetailActivity.class);
        i.putExtra("search_detail_key", d);
        i.putExtra("search_detail_type_key", type);
        return Robolectric.buildActivity(SearchDetailActivity.class, i).setup().get();
    }

    private static String ids(List<SearchDetail> list) {
        StringBuilder s = new StringBuilder();
        for (SearchDetail d : list) {
            s.append(d.getId()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void joinThenQuitAndEndReachTheServer() throws Exception {
        SearchDetail theirs = notice("other", "小明", "广东省", "深圳市");
        SearchDetail mine = notice(me(), "小亮", "广东省", "深圳市");

        final SearchDetailActivity d = open(theirs, 0);
        assertEquals("小明", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(LOST_TIME, ((TextView) d.findViewById(R.id.tv_detatil_time_value)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.bt_over).getVisibility());
        d.findViewById(R.id.bt_join_search).performClick();
        await(() -> d.findViewById(R.id.bt_join_search).getVisibility() == View.GONE);
        assertEquals(d.getString(R.string.detail_public_exit), ((TextView) d.findViewById(R.id.tv_over)).getText().toString());
        assertEquals(d.getString(R.string.detail_suss_follow), ShadowToast.getTextOfLatestToast());
        assertEquals(theirs.getId(), ids(myNotices(me(), "lost/myJoinList")));

        d.findViewById(R.id.bt_qun).performClick();
        Intent chat = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));

        // joined (type 2): quit => lost/leave, closes
        d.findViewById(R.id.bt_over).performClick();
        await(d::isFinishing);
        assertEquals("", ids(myNotices(me(), "lost/myJoinList")));

        // quitting again is refused by the server and toasts
        final SearchDetailActivity again = open(theirs, 2);
        again.findViewById(R.id.bt_over).performClick();
        await(() -> again.getString(R.string.detail_fail_exit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // own (type 1): end => lost/end, closes; the notice is no longer listed
        final SearchDetailActivity own = open(mine, 1);
        assertEquals(View.GONE, own.findViewById(R.id.bt_join_search).getVisibility());
        own.findViewById(R.id.bt_over).performClick();
        await(own::isFinishing);
        assertTrue(myNotices(me(), "lost/myAddList").isEmpty());
    }
}
