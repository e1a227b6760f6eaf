/*
 * Checks the DNA home screen and the bind screen. The home screen must request dna/list, and its
 * icons must start the upload screen with type "1", the payment screen, and the upload screen with
 * type "2". Opening the bind screen alone must send dna/dnaBind. Each test destroys its controller
 * at the end.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.content.Intent;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** DNA home and DNA bind. */
public class DnaActivityTest extends StandInTest {

    @Test
    public void homeRequestsTheListAndItsIconsOpenUploadPaymentAndBind() {
        ActivityController<DnaActivity> controller = Robolectric.buildActivity(DnaActivity.class).setup();
        DnaActivity activity = controller.get();
        // The list request is asynchronous, so the test waits for its path in the server log
        // before clicking.
        await(() -> server.paths().contains("dna/list"));
        activity.findViewById(R.id.dna_menu_import).performClick();
        // getNextStartedActivity removes each intent from the queue, so each click's intent is
        // read on its own.
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(DnaUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("1", upload.getStringExtra("dna_upload_type"));
        activity.findViewById(R.id.dna_menu_check).performClick();
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.dna_menu_graphic).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("dna_upload_type"));
        controller.destroy();
    }

    @Test
    public void bindScreenSendsItsRecordToDnaBind() {
        ActivityController<DnaAddActivity> controller = Robolectric.buildActivity(DnaAddActivity.class).setup();
        // No input is given here; opening the screen alone is expected to send the request.
        await(() -> server.paths().contains("dna/dnaBind"));
        controller.destroy();
    }
}
