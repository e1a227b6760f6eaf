/*
 * Runs the payment screen against the test server. payWithRow checks one row, taps pay, and then
 * waits for the SDK's toast. It also checks that the first two requests sent after the tap were
 * order/add and then order/pay. Two more tests cover a row tapped twice, which ends unchecked and
 * sends no order/pay, and a refused order/add reply without data, which must send nothing further.
 */
package com.raldazo.mitu.ui.activity;

import android.widget.ListView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.network.api.ApiResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Payment: order/add, order/pay for the checked row, then the Alipay or WeChat SDK. */
public class PaymentActivityTest extends StandInTest {

    /** Taps the row at position, pays, and waits for a toast starting with expected. */
    private void payWithRow(int position, final String expected) {
        // The controller is kept so the activity can be destroyed once the check is done.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        PaymentActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.activity_payment_user_list);
        // Two rows: position 0 is the Alipay row and position 1 the WeChat row.
        assertEquals(2, list.getChildCount());
        list.getChildAt(position).performClick();
        // The number of requests already sent marks where this payment's requests begin, so
        // order/add must be at sent and order/pay at sent + 1.
        int sent = server.paths().size();
        activity.findViewById(R.id.activity_payment_pay_btn).performClick();
        // No toast may exist yet, hence the null check before the prefix test.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(expected));
        assertEquals("order/add", server.paths().get(sent));
        assertEquals("order/pay", server.paths().get(sent + 1));
        controller.destroy();
    }

    @Test
    public void alipayRowGoesThroughTheAlipayAuthFlow() {
        // The served SDK, with no Alipay app here, answers resultStatus 4000: the failure toast.
        payWithRow(0, "授权失败");
    }

    @Test
    public void wechatRowWithoutWechatInstalledShowsItsToast() {
        payWithRow(1, "This version of software don't support the WX pay");
    }

    @Test
    public void tapTogglesTheRowsCheckedState() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.activity_payment_user_list);
        list.getChildAt(1).performClick();
        assertTrue(activity.paymentInfoList.get(1).isChecked());
        list.getChildAt(1).performClick();
        // Two taps return the row to unchecked; with nothing checked, pay must not reach order/pay
        // within 500 ms.
        assertTrue(!activity.paymentInfoList.get(1).isChecked());
        activity.findViewById(R.id.activity_payment_pay_btn).performClick();
        idleFor(500);
        assertTrue(!server.paths().contains("order/pay"));
    }

    @Test
    public void refusedOrderReplyWithoutDataSendsNoPayment() throws Throwable {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        activity.paymentInfoList.get(0).setChecked(true);
        ApiResponse refused = new ApiResponse();
        refused.setApiPath("order/add");
        // A status of -1 with an error description and no data field.
        refused.parse("{\"status\":\"-1\",\"errorDesc\":\"缺少商品\"}");
        int sent = server.paths().size();
        // Hands the refused reply straight to the callback as if the server had answered
        // order/add; the request count must not grow.
        activity.onSuccess(refused);
        idleFor(300);
        assertEquals(sent, server.paths().size());
    }
}
