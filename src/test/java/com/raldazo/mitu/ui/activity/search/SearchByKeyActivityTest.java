/*
 * Tests the notice search by area. The screen starts on 深圳市 and lists only that city's notices.
 * Choosing a province and then a city lists the new city's notices, hides the area picker and
 * keeps the choice for the next screen. Pull-to-refresh must stop its spinner after both a
 * successful and a failed request, and a row and the publish icon each open their own screen.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.mitu.SearchDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchByKeyActivityTest extends LostNoticeBase {

    /**
     * Reads each adapter item's kids_name in adapter order.
     */
    private static List<String> titles(ListView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            t.add(((SearchDetail) list.getAdapter().getItem(i)).getKids_name());
        }
        return t;
    }

    private static String label(SearchByKeyActivity a) {
        return ((TextView) a.findViewById(R.id.search_eara_text)).getText().toString();
    }

    @Test
    public void pickingACityListsOnlyItsNoticesAndIsKeptOnReopen() throws Exception {
        notice("other", "深圳孩子", "广东省", "深圳市");
        notice("other", "广州孩子", "广东省", "广州市");
        final SearchByKeyActivity a = Robolectric.buildActivity(SearchByKeyActivity.class).setup().get();
        final ListView result = (ListView) a.findViewById(R.id.search_by_key_listview);
        await(() -> result.getAdapter() != null && result.getAdapter().getCount() == 1);
        assertEquals("[深圳孩子]", titles(result).toString());
        assertEquals("深圳市", label(a));

        a.findViewById(R.id.search_eara_view).performClick();
        ListView provinces = (ListView) a.findViewById(R.id.dress_lisview_province);
        ListView cities = (ListView) a.findViewById(R.id.dress_lisview_city);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.search_swipe_refresh_layout);
        // a province tapped without a city changes nothing yet; a failed refresh stops its spinner
        provinces.performItemClick(null, 16, 0);
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        assertEquals("[深圳孩子]", titles(result).toString());
        // Points mitu.api at port 1 on loopback so the refresh request fails; setProperty returns
        // the old value, which is put back right after.
        String api = System.setProperty("mitu.api", "http://127.0.0.1:1/rest/api/");
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        System.setProperty("mitu.api", api);
        // After the failure the swipe must still be enabled for later pulls.
        assertTrue(swipe.isEnabled());
        // Position 18 is 广东省, and its first city is 广州市.
        assertEquals("广东省", provinces.getAdapter().getItem(18));
        provinces.performItemClick(null, 18, 0);
        assertEquals("广州市", cities.getAdapter().getItem(0));
        cities.performItemClick(null, 0, 0);
        await(() -> titles(result).contains("广州孩子"));
        // Waits longer so a late reply for the old city would still show in the list.
        idleFor(300);
        assertEquals("[广州孩子]", titles(result).toString());
        assertEquals("广州市", label(a));
        assertEquals(View.GONE, a.findViewById(R.id.dress_view).getVisibility());

        // pull to refresh reloads the chosen city once
        pull(swipe);
        // A refresh after the choice reloads the chosen city only.
        await(() -> !swipe.isRefreshing());
        assertEquals("[广州孩子]", titles(result).toString());

        // a row opens its detail; the publish icon opens the publishing screen
        result.performItemClick(null, 0, 0);
        // The row click started SearchDetailActivity carrying its notice as a parcelable extra.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("广州孩子", ((SearchDetail) detail.getParcelableExtra("search_detail_key")).getKids_name());
        a.findViewById(R.id.iv_public).performClick();
        assertEquals(PublicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the saved city is listed again when the screen is opened again
        final SearchByKeyActivity b = Robolectric.buildActivity(SearchByKeyActivity.class).setup().get();
        final ListView again = (ListView) b.findViewById(R.id.search_by_key_listview);
        // Waits for any rows, then a while longer so a second reply could still change them before
        // the check.
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() > 0);
        idleFor(300);
        assertEquals("[广州孩子]", titles(again).toString());
        assertEquals("广州市", label(b));
    }
}
