/*
 * Drives the forgot-password screen under Robolectric against the test server. The first test
 * requests a code and waits for it to be sent, is refused with a wrong code, then resets with the
 * real code and confirms that the new password's MD5 logs in through account/log. The second test
 * checks that empty fields only toast and add nothing to the server's path log.
 */
package com.raldazo.mitu.ui.activity.account;

import android.widget.EditText;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Forgot password: the code sent by account/sendMsgCode resets the password, stored as its MD5.
 */
public class ForgetActivityTest extends StandInTest {
    /**
     * The same number requests the code, is used to read it back from server.sentCode, and logs in
     * at the end.
     */
    private static final String PHONE = "13900000001";

    @Test
    public void codeFromSendMsgCodeResetsThePassword() throws Exception {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        text(a, R.id.et_number, PHONE);
        a.findViewById(R.id.bt_code).performClick();
        // Waiting for the code-sent toast makes sure the asynchronous request has reached the
        // server before sentCode is read.
        await(() -> a.getString(R.string.login_tip_6).equals(ShadowToast.getTextOfLatestToast()));
        String code = server.sentCode(PHONE);
        assertNotNull(code);

        text(a, R.id.et_password, "newpass1");
        // Always picks a code that differs from the real one: if the server sent 000000 the guess
        // is 000001, otherwise it is 000000.
        text(a, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.btn_forget).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        text(a, R.id.et_code, code);
        a.findViewById(R.id.btn_forget).performClick();
        await(() -> a.getString(R.string.login_tip_7).equals(ShadowToast.getTextOfLatestToast()));

        // The server now holds the MD5 of the typed password: logging in with it succeeds.
        Data data = new Data();
        data.setPhone(PHONE);
        // Writes the 16-byte digest as 32 lowercase hex digits; %032x restores the leading zeros
        // BigInteger drops, so a digest starting with byte 0x0A still gives 32 characters.
        data.setPwd(String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("newpass1".getBytes("UTF-8")))));
        CreatToken token = new CreatToken();
        token.setData(data);
        // Logs in through ApiCenter directly instead of the UI, so the assertion checks only what
        // the server stored.
        ApiResponse r = call("account/log", () -> ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountLoginParam(token)));
        assertEquals("1", r.getGetlogin().getStatus());
    }

    @Test
    public void emptyFieldsToastAndSendNothing() {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // Counts the requests seen so far, so any request sent by the two clicks would show up as
        // growth.
        int before = server.paths().size();
        a.findViewById(R.id.bt_code).performClick();
        assertEquals(a.getString(R.string.login_tip_9), ShadowToast.getTextOfLatestToast());
        text(a, R.id.et_number, PHONE);
        text(a, R.id.et_code, "123456");
        a.findViewById(R.id.btn_forget).performClick();
        assertEquals(a.getString(R.string.login_tip_1), ShadowToast.getTextOfLatestToast());
        // Gives any asynchronous request 300 ms to arrive before checking that none did.
        idleFor(300);
        assertEquals(before, server.paths().size());
    }

    private static void text(ForgetActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
