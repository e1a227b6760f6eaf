/*
 * Drives the service and feedback screens under Robolectric with native graphics, so real bitmaps
 * can be written and read back. The picture test writes three 16×16 PNGs, each one solid colour,
 * plus a text file into the public Pictures directory. It then picks pictures through the list
 * dialog and reads the centre pixel of each thumbnail to tell which file landed in which slot.
 * Reopening the picker shows that the earlier choice is kept and can be narrowed. A final submit
 * must set RESULT_OK.
 */
package com.raldazo.mitu.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service tab 1 opens feedback; pictures chosen in the gallery picker fill the thumbnails in the
 * order they were chosen; submit sets RESULT_OK.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest extends StandInTest {
    /**
     * The six thumbnail views in display order: slot i should hold the i-th picture chosen, and
     * unused slots stay GONE.
     */
    private static final int[] SLOTS = {R.id.feedback_layout_iv_pic_0, R.id.feedback_layout_iv_pic_1,
            R.id.feedback_layout_iv_pic_2, R.id.feedback_layout_iv_pic_3, R.id.feedback_layout_iv_pic_4,
            R.id.feedback_layout_iv_pic_5};

    @Test
    public void serviceTabOneOpensFeedbackForResult() {
        SearverActivity a = Robolectric.buildActivity(SearverActivity.class).setup().get();
        a.findViewById(R.id.searver_tab_1).performClick();
        // Only a launch made for a result is seen here; a plain startActivity leaves
        // getNextStartedActivityForResult empty, and the chained call would then throw.
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void chosenPicturesFillTheThumbnailsInOrder() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // A solid 16×16 fill means the centre pixel still gives the file's colour if the
            // thumbnail rescales it.
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Four files exist but the dialog must list three, so the text file has to be left out of
        // the picker.
        new File(dir, "notes.txt").createNewFile();

        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Before any choice, every slot is hidden.
        for (int id : SLOTS) assertEquals(View.GONE, a.findViewById(id).getVisibility());
        a.findViewById(R.id.feedback_layout_pic).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Chosen as blue, red, green.
        shadowOf(dialog).clickOnItem(2);
        // The expected colours show that list position i holds file pi, so items 2, 0, 1 are p2
        // (blue), p0 (red) and p1 (green).
        shadowOf(dialog).clickOnItem(0);
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the visibility
        // checks.
        idleFor(0);
        int[] expected = {Color.BLUE, Color.RED, Color.GREEN};
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, a.findViewById(SLOTS[i]).getVisibility());
        }
        for (int i = 0; i < expected.length; i++) {
            final int slot = SLOTS[i], color = expected[i];
            // Polled rather than asserted once: centre gives 0 until a BitmapDrawable is set, and
            // 0 matches none of the three colours.
            await(() -> centre(a, slot) == color);
        }

        // Reopened, the picker starts from the last choice; unchecking two leaves one thumbnail.
        a.findViewById(R.id.feedback_layout_pic).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // All three earlier choices come back checked.
        assertEquals(3, dialog.getListView().getCheckedItemCount());
        // Unchecking blue (item 2) and green (item 1) leaves only red, which must move into slot
        // 0.
        shadowOf(dialog).clickOnItem(2);
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals(i < 1 ? View.VISIBLE : View.GONE, a.findViewById(SLOTS[i]).getVisibility());
        }
        await(() -> centre(a, SLOTS[0]) == Color.RED);

        a.findViewById(R.id.feedback_submit_bt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Gives the centre pixel of the view's bitmap, or 0 when the drawable is missing or is not a
     * BitmapDrawable, so an unloaded thumbnail never passes for a colour.
     */
    private static int centre(Activity a, int id) {
        Drawable d = ((android.widget.ImageView) a.findViewById(id)).getDrawable();
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
