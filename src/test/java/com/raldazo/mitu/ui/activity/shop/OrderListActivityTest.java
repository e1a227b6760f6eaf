/*
 * Places orders through the order/add API, then checks that OrderListActivity shows five titled
 * tabs, lists those orders newest first on the first tab, and moves to the last tab when it is
 * tapped. Orders are placed before the activity is built, so its first load already sees them. The
 * page helper reaches each tab's fragment through the pager adapter and waits for its list to
 * fill.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderListActivityTest extends StandInTest {

    /** Places an order for each goods id through order/add, as the payment screen does. */
    private void placeOrders(long... goodsIds) {
        for (long id : goodsIds) {
            // Each goods id goes out as its own request, carrying the token of the user returned
            // by me().
            call("order/add", () -> ApiCenter.getInstance().send(new ApiConstant.ApiAppAddOrderParam(token(me()), id)));
        }
    }

    private static ListView page(OrderListActivity a, int position) {
        final Fragment f = ((FragmentPagerAdapter) a.mViewPager.getAdapter()).getItem(position);
        // The wait needs both the fragment's view and at least one row in order_listview, so this
        // helper suits only tabs that are expected to hold orders.
        await(() -> f.getView() != null && ((ListView) f.getView().findViewById(R.id.order_listview)).getCount() > 0);
        return (ListView) f.getView().findViewById(R.id.order_listview);
    }

    @Test
    public void fiveTitledTabsListTheOrdersPlaced() {
        // Goods 1 is ordered before goods 3, and the list shows newest first, so goods 3 is the
        // row at index 0 and goods 1 is at index 1.
        placeOrders(1, 3);
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.pager_tabs)).getChildAt(0);
        String[] titles = {"全部", "待付款", "待使用", "待评价", "退款"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());

        ListView all = page(a, 0);
        assertEquals(2, all.getCount());
        // Passing a null convertView makes the adapter build a fresh row, so rows are checked
        // without the ListView having laid them out.
        View newest = all.getAdapter().getView(0, null, all);
        assertEquals("少儿英语口语", text(newest, R.id.order_item_title));
        assertEquals("320", text(newest, R.id.order_item_price));
        assertFalse(text(newest, R.id.order_item_sn).isEmpty());
        assertEquals("宝宝感统训练课", text(all.getAdapter().getView(1, null, all), R.id.order_item_title));

        tabs.getChildAt(4).performClick();
        // Idling lets the tab click and the page change run before the pager index and the
        // selected states are read.
        idleFor(50);
        assertEquals(4, a.mViewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // The refund tab is expected to list both orders as well.
        assertEquals(2, page(a, 4).getCount());
    }
}
