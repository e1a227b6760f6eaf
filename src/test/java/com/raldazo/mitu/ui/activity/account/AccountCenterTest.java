/*
 * Runs the account screens against the test server. Tests check that the center screen requests
 * account/getUserInfo and that its rows open their screens through opened. They check that an
 * edit's values come back in a later getUserInfo reply, and that the credit shop grid shows all
 * five items. Finally, reflection on ApiCenter shows six screens registered as reply callbacks
 * after setup and removed once destroyed.
 */
package com.raldazo.mitu.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.AccountInfo;
import com.raldazo.mitu.ui.activity.dna.DnaActivity;
import com.raldazo.mitu.ui.activity.dna.DnaAddActivity;
import com.raldazo.mitu.ui.activity.dna.DnaUploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account center, account edit and credit shop screens against the API stand-in.
 */
public class AccountCenterTest extends StandInTest {

    @Test
    public void centerRequestsUserInfoAndRowsOpenTheirScreens() {
        AccountCenterInfoActivity a = Robolectric.buildActivity(AccountCenterInfoActivity.class).setup().get();
        // Setting up the center screen alone must send account/getUserInfo.
        await(() -> server.paths().contains("account/getUserInfo"));
        assertEquals(EduMangActivity.class.getName(), opened(a, R.id.lay_edu));
        assertEquals(EduCreditShopActivity.class.getName(), opened(a, R.id.lay_credit));
        assertEquals(AccountCenterEditActivity.class.getName(), opened(a, R.id.tv_edit));
    }

    @Test
    public void editedInfoComesBackFromGetUserInfo() {
        Robolectric.buildActivity(AccountCenterEditActivity.class).setup();
        // The edit screen sends account/editUserInfo on setup with no further input.
        await(() -> server.paths().contains("account/editUserInfo"));
        // The getUserInfo reply caused by opening the center screen must carry the edited nickname
        // and address fields.
        ApiResponse r = call("account/getUserInfo", () -> Robolectric.buildActivity(AccountCenterInfoActivity.class).setup());
        assertEquals("1", r.getGetuserinfo().getStatus());
        AccountInfo info = r.getGetuserinfo().getData();
        assertEquals("hellokk", info.getNickName());
        assertEquals("hubei", info.getProvince());
        assertEquals("hc", info.getCity());
        assertEquals("lt", info.getDistrict());
        assertEquals("001222222222", info.getAddress());
    }

    @Test
    public void creditShopShowsEveryItemAndHistoryRowOpensHistory() {
        EduCreditShopActivity a = Robolectric.buildActivity(EduCreditShopActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // An exact 720×400 measure and layout pass gives the grid real sizes before its children
        // are counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 400);
        GridView grid = (GridView) a.findViewById(R.id.st_gridView);
        // Inside the ScrollView the grid is as tall as all its rows, so every item has a view.
        assertEquals(5, grid.getChildCount());
        assertEquals("2222", ((TextView) grid.getChildAt(4).findViewById(R.id.st_grid_name)).getText().toString());
        // The grid is taller than the 400 px window, so it was laid out at its full height, not
        // clipped to the window.
        assertTrue(grid.getHeight() > 400);
        assertEquals(EduCreditHisActivity.class.getName(), opened(a, R.id.lay_his));
    }

    @Test
    public void closedScreensNoLongerGetReplies() throws Exception {
        // apiResponseCallBacks is private, so reflection reads ApiCenter's registered callback
        // list.
        Field f = ApiCenter.class.getDeclaredField("apiResponseCallBacks");
        f.setAccessible(true);
        List<?> callbacks = (List<?>) f.get(ApiCenter.getInstance());
        Class<?>[] screens = {AccountCenterInfoActivity.class, AccountCenterEditActivity.class, ForgetActivity.class,
                DnaActivity.class, DnaAddActivity.class, DnaUploadActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<android.app.Activity> c = Robolectric.buildActivity((Class<android.app.Activity>) screen,
                    new Intent().putExtra("dna_upload_type", "1")).setup();
            assertTrue(callbacks.contains(c.get()));
            c.destroy();
            // Destroying a screen must take it off the list; the failure message names the screen.
            assertFalse(screen.getSimpleName(), callbacks.contains(c.get()));
        }
    }

    /**
     * Clicks the view and returns the class name from the next started intent, taking it off the
     * queue; if nothing was started, the chained call throws.
     */
    private static String opened(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
