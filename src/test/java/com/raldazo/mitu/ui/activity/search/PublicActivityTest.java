/*
 * Tests the screen that publishes a lost notice, and its PublishActivity copy. A child must be
 * chosen from the children loaded for the user, a time from the date/time dialog, and at least one
 * picture; each missing part toasts before lost/add is sent. pick answers the image picker's
 * ACTION_PICK intent with a Uri, and an image whose Uri gives no file path is expected to be
 * skipped. The stored notice is read back through lost/myAddList to check its name, two .png
 * pictures, no third picture, and the time.
 */
package com.raldazo.mitu.ui.activity.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldazo.mitu.LostNoticeBase;
import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublicActivityTest extends LostNoticeBase {

    /**
     * Clicks the photo button, checks that it asked for ACTION_PICK, and returns the chosen Uri as
     * a RESULT_OK result.
     */
    private static void pick(Activity a, Uri image) {
        a.findViewById(R.id.iv_phone).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Picks an image whose provider gives no file path (no data column): it is skipped. */
    private static void pickWithoutPath(Activity a) throws Exception {
        // A media content Uri with only an input stream registered, so the screen can read its
        // bytes but finds no file path.
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(image, new FileInputStream(picture("p0.png")));
        pick(a, image);
        // The first slot stays empty, so the later picks must fill slots 1 and 2.
        assertNull(((ImageView) a.findViewById(R.id.iv_photo_1)).getDrawable());
    }

    @Test
    public void publishingStoresTheNoticeWithBothPicturesAndMissingPartsToast() throws Exception {
        child(me(), "dna-1", "小强");
        ActivityController<PublicActivity> c = Robolectric.buildActivity(PublicActivity.class).setup();
        final PublicActivity a = c.get();
        // The children load asynchronously; the test waits until itemschildname is set.
        await(() -> a.itemschildname != null);

        a.findViewById(R.id.tv_public).performClick();
        // With nothing filled in, the first missing part reported is the child.
        assertEquals(a.getString(R.string.public_select_child), ShadowToast.getTextOfLatestToast());

        // child from the dna/list dialog, time from the date/time dialog
        a.findViewById(R.id.et_name).requestFocus();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("小强", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        // Focusing the time field opens the date/time dialog, which is confirmed with its default
        // values.
        a.findViewById(R.id.et_time).requestFocus();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        String time = ((EditText) a.findViewById(R.id.et_time)).getText().toString();
        // Only the day is fixed, at 1; the year, month and clock time depend on the dialog's
        // defaults.
        assertTrue(time, time.matches("\\d{4}-\\d{1,2}-1 \\d{1,2}:\\d{1,2}"));

        a.findViewById(R.id.tv_public).performClick();
        // The child and time are set but no picture yet, so the camera tip is shown.
        assertEquals(a.getString(R.string.public_cama_tip), ShadowToast.getTextOfLatestToast());

        pickWithoutPath(a);
        pick(a, Uri.fromFile(picture("p1.png")));
        pick(a, Uri.fromFile(picture("p2.png")));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_photo_1)).getDrawable());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_photo_2)).getDrawable());
        // The third slot stays hidden after two pictures.
        assertEquals(View.GONE, a.findViewById(R.id.iv_photo_3).getVisibility());

        // The click is wrapped in call with the lost/add path, so the read-back below follows that
        // request.
        call("lost/add", () -> a.findViewById(R.id.tv_public).performClick());
        List<SearchDetail> mine = myNotices(me(), "lost/myAddList");
        assertEquals(1, mine.size());
        SearchDetail n = mine.get(0);
        assertEquals("小强", n.getKids_name());
        assertTrue(n.getImg0(), n.getImg0().endsWith(".png"));
        assertTrue(n.getImg1(), n.getImg1().endsWith(".png"));
        assertTrue(n.getImg2() == null || n.getImg2().isEmpty());
        // distance holds the chosen time as Utils.stringToLong parses it with the same yyyy-MM-dd
        // HH:mm pattern, written in decimal.
        assertEquals(String.valueOf(Utils.stringToLong(time, "yyyy-MM-dd HH:mm")), n.getDistance());

        // a closed screen no longer takes the child list
        c.destroy();
        // Adding a child after destroy must not refresh the closed screen's array, which keeps its
        // single name.
        child(me(), "dna-2", "小华");
        assertEquals(1, a.itemschildname.length);
    }

    @Test
    public void publishCopyOpensWithItsLayoutAndReadsTheChildren() throws Exception {
        child(me(), "dna-9", "小兰");
        // The copy is expected to load the same children and to skip a pathless image just as
        // PublicActivity does.
        final PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        await(() -> a.itemschildname != null);
        assertTrue(Arrays.asList(a.itemschildname).contains("小兰"));
        pickWithoutPath(a);
    }
}
