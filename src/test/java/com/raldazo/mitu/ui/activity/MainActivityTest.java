/*
 * Checks the main screen's shell under Robolectric. Each test starts MainActivity through start,
 * which also drains startup work. assertTab then compares the title, the fragment in
 * fragment_layout, the selected bottom entry and the visible toolbar menu items. Further tests
 * cover the one-time pull hint and the refresh request it leads to, the top tabs and bottom
 * entries, the launch targets of the drawer and menu, and how back behaves while the drawer is
 * open.
 */
package com.raldazo.mitu.ui.activity;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.ui.activity.account.AccountCenterInfoActivity;
import com.raldazo.mitu.ui.activity.comm.MessageActivity;
import com.raldazo.mitu.ui.activity.comm.MyPublishtActivity;
import com.raldazo.mitu.ui.activity.search.SearchByKeyActivity;
import com.raldazo.mitu.ui.activity.shop.CollectListActivity;
import com.raldazo.mitu.ui.activity.shop.InvitePageActivity;
import com.raldazo.mitu.ui.activity.shop.OrderListActivity;
import com.raldazo.mitu.ui.activity.sns.FootprintActivity;
import com.raldazo.mitu.ui.activity.sns.PublishActivity;
import com.raldazo.mitu.ui.fragment.BabyCircleFragment;
import com.raldazo.mitu.ui.fragment.EducationFragment;
import com.raldazo.mitu.ui.fragment.HomeFragment;
import com.raldazo.mitu.ui.fragment.QunFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives posted startup work, such as the fragment transaction and the first-launch hint,
        // 200 ms of looper time to run before any assertion.
        idleFor(200);
        return a;
    }

    /** Tab state: title, fragment shown, highlighted bottom entry (-1 none), visible menu indexes. */
    private static void assertTab(MainActivity a, int title, Class<? extends Fragment> fragment,
                                  int lit, int... shownItems) {
        assertEquals(a.getString(title), a.mTitleTx.getText().toString());
        // The fragment's exact class is compared, so a subclass would fail.
        assertEquals(fragment, a.getFragmentManager().findFragmentById(R.id.fragment_layout).getClass());
        // Parallel arrays: entry i is a layout and its icon, and both must be selected exactly
        // when i equals lit. For example, lit 1 selects only rlay_shop and iv_shop, and lit -1
        // selects none.
        int[] rlays = {R.id.rlay_search, R.id.rlay_shop, R.id.rlay_sns};
        int[] icons = {R.id.iv_gongyi, R.id.iv_shop, R.id.iv_sns};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == lit, a.findViewById(rlays[i]).isSelected());
            assertEquals(i == lit, a.findViewById(icons[i]).isSelected());
        }
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // The toolbar keeps all six items on every tab; each tab changes only their visibility.
        assertEquals(6, menu.size());
        // Visible indexes are joined into digit strings so set and order are compared in one
        // assertion. For example, shownItems 0, 2 expects "02", which works because every index is
        // a single digit below 6.
        StringBuilder shown = new StringBuilder(), expected = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (menu.getItem(i).isVisible()) shown.append(i);
        }
        for (int i : shownItems) expected.append(i);
        assertEquals(expected.toString(), shown.toString());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the drawer's slide frame by frame: Robolectric draws no frames, which would drive it. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps give about 960 ms of simulated time, with computeScroll advancing the
        // drawer's scroller after each step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void startsOnHomeTabWithFirstLaunchHintOnce() throws Exception {
        MainActivity a = start();
        assertNotNull(App.getInstance());
        // Home tab: title_public_benefit, HomeFragment, bottom entry 0 lit, and menu items 0 and 1
        // visible.
        assertTab(a, R.string.title_public_benefit, HomeFragment.class, 0, 0, 1);
        String hint = a.getString(R.string.tip_pull_to_refresh);
        assertTrue(showsText(a.getWindow().getDecorView(), hint));
        MainActivity again = start();
        // A second launch within the same test must not show the hint again, so the shown-once
        // state outlives the first activity.
        assertFalse(showsText(again.getWindow().getDecorView(), hint));

        // pull to refresh reaches the home fragment, which asks for lost/list again
        await(() -> sent("lost/list") >= 2);
        // The count is read only after at least two lost/list requests have arrived, so a late
        // startup request is not mistaken for the refresh.
        long before = sent("lost/list");
        pull(a.mSwipRefreshLayout);
        await(() -> sent("lost/list") > before);
    }

    @Test
    public void tabsAndBottomEntriesSwitchFragmentTitleAndHighlight() {
        MainActivity a = start();
        // Each top tab and its matching bottom entry lead to the same state: find and shop give
        // EducationFragment with entry 1 lit, blog and sns give BabyCircleFragment with entry 2
        // lit.
        a.findViewById(R.id.tab_find).performClick();
        idleFor(100);
        assertTab(a, R.string.title_grow_up, EducationFragment.class, 1, 0, 2);
        a.findViewById(R.id.tab_blog).performClick();
        idleFor(100);
        assertTab(a, R.string.title_baby_circle, BabyCircleFragment.class, 2, 4, 5);
        a.findViewById(R.id.tab_home).performClick();
        idleFor(100);
        assertTab(a, R.string.title_public_benefit, HomeFragment.class, 0, 0, 1);

        a.findViewById(R.id.rlay_shop).performClick();
        idleFor(100);
        assertTab(a, R.string.title_grow_up, EducationFragment.class, 1, 0, 2);
        a.findViewById(R.id.rlay_sns).performClick();
        idleFor(100);
        assertTab(a, R.string.title_baby_circle, BabyCircleFragment.class, 2, 4, 5);
        a.findViewById(R.id.rlay_search).performClick();
        idleFor(100);
        assertTab(a, R.string.title_public_benefit, HomeFragment.class, 0, 0, 1);

        int[] titles = {R.string.nav_public, R.string.nav_follow, R.string.detail_public_quan};
        for (int i = 0; i < 3; i++) {
            // Indexes 3 to 5 all show QunFragment with different titles, no bottom entry lit, and
            // menu items 0 and 3 visible.
            a.switchToFragment(3 + i);
            idleFor(100);
            assertTab(a, titles[i], QunFragment.class, -1, 0, 3);
        }
    }

    @Test
    public void drawerEntriesAndMenuItemsStartTheirScreens() {
        MainActivity a = start();
        View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
        // Parallel to screens below: every entry, including the nav_bottom ones, is looked up in
        // the navigation header view, and lay_1 and lay_2 both open MyPublishtActivity.
        int[] ids = {R.id.lay_nav_header, R.id.lay_1, R.id.lay_2, R.id.lay_3, R.id.lay_4, R.id.lay_5,
                R.id.lay_6, R.id.nav_bottom_set, R.id.nav_bottom_tog, R.id.nav_bottom_searver};
        Class<?>[] screens = {AccountCenterInfoActivity.class, MyPublishtActivity.class,
                MyPublishtActivity.class, InvitePageActivity.class, FootprintActivity.class,
                CollectListActivity.class, OrderListActivity.class, SettingNewActivity.class,
                TogActivity.class, SearverActivity.class};
        for (int i = 0; i < ids.length; i++) {
            header.findViewById(ids[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // launch its own click caused.
            assertEquals(screens[i].getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        Class<?>[] items = {SearchByKeyActivity.class, MessageActivity.class, MessageActivity.class,
                MessageActivity.class, PublishActivity.class, MessageActivity.class};
        for (int i = 0; i < 6; i++) {
            // Calls the handler directly instead of clicking a menu view, in the same index order
            // as items.
            a.onOptionsItemSelected(menu.getItem(i));
            assertEquals(items[i].getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backClosesOpenDrawerBeforeLeaving() {
        MainActivity a = start();
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicking the toolbar's ImageButton children, which include the navigation button,
            // opens the drawer.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Without settle the drawer would still be mid-slide, and isDrawerOpen would not yet be
        // true.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer and leaves the activity running; the second
        // back finishes it.
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
