package com.raldazo.mitu;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.raldazo.mitu.apiserver.ApiServer;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the API stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static ApiServer server;

    private final List<ApiResponse> replies = new ArrayList<>();
    private final ApiCallback recorder = new ApiCallback() {
        @Override
        public void onSuccess(ApiResponse result) {
            replies.add(result);
        }

        @Override
        public void onFailed(String apiPath, Throwable ex) {
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("mitu.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void stopRecording() {
        ApiCenter.getInstance().unRegisterApiResponseCallBack(recorder);
    }

    /** The app's own user (its termId). */
    protected static String me() {
        return ToolUtil.getInstance(App.getInstance()).getIMEI();
    }

    protected static CreatToken token(String user) {
        CreatToken t = new CreatToken();
        t.setSessionId(ToolUtil.Current_Session);
        t.setTermId(user);
        return t;
    }

    /** Sends a request and waits for its reply. */
    protected ApiResponse call(final String path, Runnable send) {
        ApiCenter.getInstance().registerApiResponseCallBack(recorder);
        final int before = replies.size();
        send.run();
        await(() -> lastReply(path, before) != null);
        return lastReply(path, before);
    }

    private ApiResponse lastReply(String path, int from) {
        for (int i = replies.size() - 1; i >= from; i--) {
            if (path.equals(replies.get(i).getApiPath())) {
                return replies.get(i);
            }
        }
        return null;
    }

    /** How many requests for the path the stand-in has received. */
    protected static long sent(String path) {
        return server.paths().stream().filter(path::equals).count();
    }

    /** The text of the TextView with the id inside root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, or fails after five seconds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets background work and the main looper run for the given time. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls to refresh: runs the layout's refresh listener as the gesture does. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }
}
