/*
 * Drives the DNA upload form, opened with dna_upload_type "1" for the full form or "2" for bind
 * mode. Helpers reach the pickers the way a user does: tap sends a touch-down to the row, and the
 * dialog from ShadowDialog is then answered with a list item or the positive button. The full
 * upload ends at collect/add and bind mode at collect/checkAndBind. The invalid cases compare the
 * server's path log before and after to show that nothing was sent. tearDown destroys whatever
 * controller open() built.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DNA upload: the full form with its pickers, bind mode, and the checks that send nothing. */
public class DnaUploadActivityTest extends StandInTest {
    /**
     * Set by open(); it stays null when a test never opens a screen, which tearDown checks.
     */
    private ActivityController<DnaUploadActivity> mController;
    private DnaUploadActivity mActivity;

    @After
    public void tearDown() {
        if (mController != null) {
            mController.destroy();
        }
    }

    /**
     * Must run before field, tap or pickDate, which all read mActivity.
     */
    private DnaUploadActivity open(String type) {
        Intent intent = new Intent().putExtra("dna_upload_type", type);
        mController = Robolectric.buildActivity(DnaUploadActivity.class, intent).setup();
        mActivity = mController.get();
        return mActivity;
    }

    private EditText field(int id) {
        return (EditText) mActivity.findViewById(id);
    }

    /** A finger put down on the row's field, as the user taps it. */
    private void tap(int rowId, int fieldId) {
        View field = mActivity.findViewById(fieldId);
        // The field's centre in its parent's coordinates, which match the row's only when the
        // field is a direct child of the row.
        float x = field.getLeft() + field.getWidth() / 2f, y = field.getTop() + field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the row must open its picker on the down
        // event alone.
        mActivity.findViewById(rowId).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void pickDate(int rowId, int fieldId, int year, int month, int day) {
        tap(rowId, fieldId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based as in DatePicker, so 4 is May, which gives the 2015-05-06 assertion
        // below.
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the field holds the date before the caller reads it.
        idleFor(0);
    }

    /**
     * Depth-first search that returns the first ListView in the hierarchy, or null; the loop only
     * descends into ViewGroups.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static void pickFromList(Dialog dialog, String name) {
        ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // A null view is enough here; the position and id both equal the index.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no entry in the dialog's list equals the name.
        throw new AssertionError(name + " not offered");
    }

    /** Fills every typed field of the full form with valid text. */
    private void fillTyped(String code) {
        // Sex, birth date, collect time and area are left out: pickers or the test itself set
        // them.
        field(R.id.et_dna_code_ma).setText(code);
        field(R.id.et_dna_telemum).setText("13800138000");
        field(R.id.et_dna_name).setText("小明");
        field(R.id.et_dna_national).setText("汉族");
        field(R.id.et_dna_guard_name).setText("王芳");
        field(R.id.et_dna_guard_id).setText("440305198001010022");
        field(R.id.et_dna_guard_rela).setText("母子");
        field(R.id.et_dna_address).setText("南山区科技园1号");
        field(R.id.et_dna_guard_tel).setText("13900139000");
    }

    @Test
    public void fullUploadWithThePickersReachesCollectAdd() {
        open("1");
        fillTyped("A-FULL-1");
        tap(R.id.rlay_sex, R.id.et_dna_sex);
        AlertDialog sexDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the sex list is expected to read 男.
        sexDialog.getListView().performItemClick(null, 1, 1);
        assertEquals("男", field(R.id.et_dna_sex).getText().toString());
        pickDate(R.id.rlay_birth, R.id.et_dna_birth, 2015, 4, 6);
        // The two trailing spaces are part of the text the date picker writes.
        assertEquals("2015-05-06  ", field(R.id.et_dna_birth).getText().toString());
        // Month 0 is January, giving the 2020-01-09 text used in the invalid-input test.
        pickDate(R.id.rlay_collect_time, R.id.et_dna_collect_time, 2020, 0, 9);
        tap(R.id.rlay_guard_province, R.id.et_dna_guard_province);
        // One dialog serves all three levels: each pick moves on to the next level, and the last
        // pick closes the dialog.
        Dialog cityDialog = ShadowDialog.getLatestDialog();
        pickFromList(cityDialog, "广东省");
        pickFromList(cityDialog, "深圳市");
        pickFromList(cityDialog, "南山区");
        assertFalse(cityDialog.isShowing());
        assertEquals("广东省-深圳市-南山区", field(R.id.et_dna_guard_province).getText().toString());

        mActivity.findViewById(R.id.btn_dna_upload).performClick();
        // The upload is asynchronous, so the test waits for the success toast before reading the
        // path log.
        await(() -> mActivity.getString(R.string.upload_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.paths().contains("collect/add"));
    }

    @Test
    public void bindModeKeepsCodeAndPhoneAndShowsTheServersRefusal() {
        open("2");
        // Bind mode hides the info block but keeps the code and phone fields visible.
        assertEquals(View.GONE, mActivity.findViewById(R.id.rlay_info).getVisibility());
        assertTrue(field(R.id.et_dna_code_ma).isShown());
        assertTrue(field(R.id.et_dna_telemum).isShown());
        field(R.id.et_dna_code_ma).setText("NO-SUCH-CODE");
        field(R.id.et_dna_telemum).setText("13800138000");
        mActivity.findViewById(R.id.btn_dna_upload).performClick();
        await(() -> "没有该医检码和手机号的采集记录".equals(ShadowToast.getTextOfLatestToast()));
        // The last request must be collect/checkAndBind, so the refusal toast came from that call.
        assertEquals("collect/checkAndBind", server.paths().get(server.paths().size() - 1));
    }

    @Test
    public void emptyFieldBadPhoneAndBadSexEachToastAndSendNothing() {
        open("1");
        fillTyped("A-BAD-1");
        // Picker fields get the same text the pickers write, so only sex and phone vary between
        // cases.
        field(R.id.et_dna_birth).setText("2015-05-06  ");
        field(R.id.et_dna_collect_time).setText("2020-01-09  ");
        field(R.id.et_dna_guard_province).setText("广东省-深圳市-南山区");
        // A copy taken now, compared with the live log once all cases have run.
        List<String> before = new ArrayList<>(server.paths());
        String[][] cases = {
                // field, bad text, toast
                {"sex", "", "您的输入有误"},
                {"tel", "1380013800", "您的号码输入有误"},
                {"sex", "男孩", "您的性别输入有误"},
        };
        for (String[] c : cases) {
            // Each case breaks one field and resets the other to a valid value, so the toast can
            // only come from the broken one.
            field(R.id.et_dna_sex).setText("sex".equals(c[0]) ? c[1] : "女");
            field(R.id.et_dna_guard_tel).setText("tel".equals(c[0]) ? c[1] : "13900139000");
            // Clears toasts so a case cannot pass on the previous case's message.
            ShadowToast.reset();
            mActivity.findViewById(R.id.btn_dna_upload).performClick();
            // Allows time for any request or toast before checking.
            idleFor(300);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The log is unchanged after all three clicks, so no case reached the server.
        assertEquals(before, server.paths());
    }
}
