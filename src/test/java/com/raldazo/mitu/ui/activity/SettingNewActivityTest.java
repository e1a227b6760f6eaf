/*
 * Opens the settings screen under Robolectric and clicks its views directly. For each of the three
 * group-2 rows, the test flips the switch by tapping the row and by tapping the switch, then
 * checks that the switches move independently. It also checks that the about row launches
 * AboutActivity and that AboutActivity's back arrow finishes it.
 */
package com.raldazo.mitu.ui.activity;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import ch.ielse.view.SwitchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: each group-2 switch flips from its row and from a tap on itself; about opens
 * AboutActivity, whose back arrow closes it.
 */
public class SettingNewActivityTest extends StandInTest {

    @Test
    public void eachSwitchTogglesFromItsRowAndFromItself() {
        SettingNewActivity a = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        // Each pair is a row id and the id of the switch inside it.
        int[][] rows = {
                {R.id.setting_group_2_qiuzhu, R.id.setting_group_2_qiuzhu_switch},
                {R.id.setting_group_2_qun, R.id.setting_group_2_qun_switch},
                {R.id.setting_group_2_quan, R.id.setting_group_2_quan_switch}};
        for (int[] row : rows) {
            SwitchView sw = (SwitchView) a.findViewById(row[1]);
            // Every switch starts closed.
            assertFalse(sw.isOpened());
            // Row, switch, switch and row again give four flips, so each switch ends closed and
            // the next row starts from the same state.
            a.findViewById(row[0]).performClick();
            assertTrue(sw.isOpened());
            sw.performClick();
            assertFalse(sw.isOpened());
            sw.performClick();
            assertTrue(sw.isOpened());
            a.findViewById(row[0]).performClick();
            assertFalse(sw.isOpened());
        }
        // The switches are independent: only the one tapped changes.
        a.findViewById(R.id.setting_group_2_qun).performClick();
        assertFalse(((SwitchView) a.findViewById(R.id.setting_group_2_qiuzhu_switch)).isOpened());
        assertTrue(((SwitchView) a.findViewById(R.id.setting_group_2_qun_switch)).isOpened());
        assertFalse(((SwitchView) a.findViewById(R.id.setting_group_2_quan_switch)).isOpened());
    }

    @Test
    public void aboutOpensAboutScreenAndItsBackArrowCloses() {
        SettingNewActivity a = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        a.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the launch but does not start the activity, so AboutActivity is
        // built on its own to test its back arrow.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
