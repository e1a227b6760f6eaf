/*
 * Checks that the invite page's guide link starts InviteGuidActivity and that its back control
 * finishes the page.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.content.Intent;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitePageActivityTest extends StandInTest {

    @Test
    public void invitePageOpensGuideAndBackCloses() {
        InvitePageActivity a = Robolectric.buildActivity(InvitePageActivity.class).setup().get();
        a.findViewById(R.id.tv_look_guid).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(InviteGuidActivity.class.getName(), guide.getComponent().getClassName());
        // Setting up the guide screen from the captured intent has no assertion of its own, so
        // only a failure during setup would fail the test here.
        Robolectric.buildActivity(InviteGuidActivity.class, guide).setup();
        a.findViewById(R.id.tog_back).performClick();
        assertTrue(a.isFinishing());
    }
}
