/*
 * Exercises ApiCenter, OkHttpClientManager and ApiResponse against the local ApiServer and a
 * throwaway HTTP server. A registered ApiCallback collects parsed replies and failed paths, and
 * each test waits on the main looper until the expected path appears. One test walks binding a
 * child, listing it, uploading a lost notice with a picture and reading it back. Two tests point
 * the mitu.api property at a closed port or an HTML page to reach onFailed, and the last feeds
 * canned JSON straight into ApiResponse.parse for every path.
 */
package com.raldazo.mitu.network.api;

import android.support.v4.widget.SwipeRefreshLayout;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Dnainfo;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.SearchDetailTrue;
import com.raldazo.mitu.ui.activity.search.SearchByKeyActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * ApiCenter, OkHttpClientManager and ApiResponse against the API stand-in.
 */
public class ApiCenterTest extends StandInTest {
    /**
     * Replies kept in arrival order; reply() returns the first one for a path.
     */
    private final List<ApiResponse> mReplies = new ArrayList<>();
    /**
     * Paths reported to onFailed, in order, so a test can assert exactly which requests failed.
     */
    private final List<String> mFailed = new ArrayList<>();
    private final ApiCallback mCallback = new ApiCallback() {
        @Override
        public void onSuccess(ApiResponse params) {
            mReplies.add(params);
        }

        @Override
        public void onFailed(String apiPath, Throwable exception) {
            mFailed.add(apiPath);
        }
    };

    @After
    public void tearDown() {
        // Tests register mCallback themselves, so it is removed after each one.
        ApiCenter.getInstance().unRegisterApiResponseCallBack(mCallback);
        // Points mitu.api back at the local server, because two tests redirect it and the next
        // test would otherwise inherit that.
        System.setProperty("mitu.api", server.url());
    }

    /**
     * Returns null until a reply for the path has arrived, which is what await polls for.
     */
    private ApiResponse reply(String path) {
        for (ApiResponse r : mReplies) {
            if (path.equals(r.getApiPath())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void requestsAndUploadReachStandInAndCallbackGetsParsedReplies() throws Exception {
        // Registered before the first send, so no reply is missed.
        ApiCenter.getInstance().registerApiResponseCallBack(mCallback);
        CreatToken tk = token(me());
        Dnainfo kid = new Dnainfo();
        kid.setName("小明");
        kid.setPhone("13800138000");
        kid.setNumber("1");
        kid.setCode("YJ001");
        ApiCenter.getInstance().send(new ApiConstant.ApiAppDNAAddParam(tk, kid));
        await(() -> reply("dna/dnaBind") != null);
        // Status "1" is the success marker the app checks in these replies.
        assertEquals("1", reply("dna/dnaBind").getAdddna().getStatus());

        assertTrue(NetworkUtil.isNetworkAvailable(App.getInstance()));
        // This request goes through NetworkUtil rather than ApiCenter directly, yet its reply
        // still reaches mCallback under dna/list.
        NetworkUtil.requestDnaList("1");
        await(() -> reply("dna/list") != null);
        // Assumes the child just bound is listed first.
        Dnainfo listed = reply("dna/list").getGetdnalist().getData().getList().get(0);
        assertEquals("小明", listed.getKids_name());

        // The content is compared byte for byte after the round trip, so it need not be a valid
        // image.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kid.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(picture);
        out.close();
        SearchDetailTrue detail = new SearchDetailTrue();
        detail.setChildId(Long.parseLong(listed.getKids_id()));
        detail.setDesc("穿红衣服");
        detail.setProvince("广东省");
        detail.setCity("深圳市");
        detail.setTime(1433L);
        // Files and their upload names are paired by index across the two arrays.
        ApiCenter.getInstance().sendfile(new ApiConstant.ApiAppSearchAddParam(tk, detail),
                new File[]{file}, new String[]{file.getName()});
        await(() -> reply("lost/add") != null);
        assertEquals("1", reply("lost/add").getPublicrespson().getStatus());

        ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchMyPublicListParam(tk));
        await(() -> reply("lost/myAddList") != null);
        SearchDetail mine = reply("lost/myAddList").getGetmypubliclist().getData().getList().get(0);
        assertEquals("穿红衣服", mine.getDesc());
        // Downloading the image URL from the listing shows the upload was stored unchanged.
        assertArrayEquals(picture, read(mine.getImg0()));
        // The server's path log grows across the class, so only its last four entries are
        // compared; this checks the order and that nothing else was sent in between.
        assertEquals(Arrays.asList("dna/dnaBind", "dna/list", "lost/add", "lost/myAddList"),
                server.paths().subList(server.paths().size() - 4, server.paths().size()));
    }

    /**
     * Reads until read returns -1 at end of stream.
     */
    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void unreachableServerReachesOnFailed() {
        // Nothing is expected to listen on loopback port 1, so every request fails to connect.
        System.setProperty("mitu.api", "http://127.0.0.1:1/rest/api/");
        ApiCenter.getInstance().registerApiResponseCallBack(mCallback);
        // Starting the activity sends lost/list by itself, with no further action.
        SearchByKeyActivity activity = Robolectric.buildActivity(SearchByKeyActivity.class).setup().get();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.search_swipe_refresh_layout);
        await(() -> !mFailed.isEmpty());
        // Exactly one failure, for lost/list, with nothing else sent during start.
        assertEquals(Arrays.asList("lost/list"), mFailed);
        // After the failure the refresh layout is still enabled, so the user can pull again.
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void replyThatCannotBeReadReachesOnFailed() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            // A 200 reply with an HTML body, so the request succeeds at the HTTP level but its
            // body is not the JSON the app expects.
            byte[] body = "<html>维护中</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        System.setProperty("mitu.api", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        ApiCallback reader = new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse r) {
                mReplies.add(r);
                // Reading the login status of this reply runs inside the callback.
                r.getGetlogin().getStatus();
            }

            @Override
            public void onFailed(String apiPath, Throwable exception) {
                mFailed.add(apiPath);
            }
        };
        // A separate callback, so it is removed in finally; tearDown only removes mCallback.
        ApiCenter.getInstance().registerApiResponseCallBack(reader);
        try {
            ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountLoginParam(new CreatToken()));
            // onSuccess has run first, and the same path must then appear in onFailed.
            await(() -> !mReplies.isEmpty());
            assertEquals(Arrays.asList("account/log"), mFailed);
        } finally {
            ApiCenter.getInstance().unRegisterApiResponseCallBack(reader);
            // A delay of 0 stops the server without waiting for open exchanges.
            page.stop(0);
        }
    }

    @Test
    public void parseFillsTheGetterOfEachPath() throws Throwable {
        // Every path the app parses. Each gets a failure body with status "-1" and its own path as
        // errorDesc.
        String[][] cases = {
                {"account/log"}, {"account/reg"}, {"account/sendMsgCode"}, {"account/resetpwd"},
                {"account/getUserInfo"}, {"account/editUserInfo"}, {"dna/dnaBind"}, {"collect/add"},
                {"collect/checkAndBind"}, {"dna/list"}, {"lost/add"}, {"lost/list"}, {"lost/join"},
                {"lost/leave"}, {"lost/end"}, {"lost/myAddList"}, {"lost/myJoinList"},
                {"goodsCategory/list"}, {"goods/list"}, {"goods/favoriteList"}, {"goods/addFavorite"},
                {"goods/delFavorite"}, {"goods/isFavorite"}, {"order/add"}, {"order/pay"},
                {"order/list"}, {"slider/list"}, {"statuses/list"}, {"statuses/add"}};
        for (String[] c : cases) {
            // Even a failure reply must fill the path's getter; the path is the assertion message,
            // so a failing case names itself.
            assertNotNull(c[0], replyOf(parse(c[0], "{\"status\":\"-1\",\"errorDesc\":\"" + c[0] + "\"}")));
        }
        // The following cases check that nested fields reach the typed objects for the paths whose
        // replies carry lists or nested data.
        assertEquals("小明", parse("lost/list",
                "{\"status\":\"1\",\"data\":{\"list\":[{\"kids_name\":\"小明\",\"time\":\"1433\"}]}}")
                .getSearchKeyrespson().getData().getList().get(0).getKids_name());
        assertEquals("42", parse("dna/list", "{\"status\":\"1\",\"data\":{\"list\":[{\"kids_id\":\"42\"}]}}")
                .getGetdnalist().getData().getList().get(0).getKids_id());
        assertEquals("南山区", parse("goods/list",
                "{\"status\":\"1\",\"data\":{\"list\":[{\"price\":\"99\",\"seller\":{\"district\":\"南山区\"}}]}}")
                .getRespsonGoodList().getData().getList().get(0).getSeller().getDistrict());
        // Categories come as parentList plus one key per parent id, here "c1", holding that
        // parent's children.
        assertEquals("c1", parse("goodsCategory/list",
                "{\"status\":\"1\",\"data\":{\"parentList\":[{\"id\":\"c1\",\"name\":\"美术\"}],\"c1\":[{\"name\":\"素描\"}]}}")
                .getRespsonGoodCategory().getData().getParentList().get(0).getId());
        // order/pay fills the same getter as the goods paths, with pay_param inside its data.
        assertEquals("pp", parse("order/pay", "{\"status\":\"1\",\"data\":{\"result\":\"1\",\"pay_param\":\"pp\"}}")
                .getRespsonGoodList().getData().getPay_param());
        assertEquals("http://x/1.png", parse("slider/list", "{\"status\":\"1\",\"data\":{\"list\":[{\"imgUrl\":\"http://x/1.png\"}]}}")
                .getResponseSliderList().getData().getList().get(0).getImgUrl());
        assertEquals("妈妈", parse("statuses/list", "{\"status\":\"1\",\"data\":{\"list\":[{\"user\":{\"name\":\"妈妈\"}}]}}")
                .getResponseSnsList().getData().getList().get(0).getUser().getName());
    }

    /**
     * Parses without any network, setting the path first because the path selects which getter
     * gets filled.
     */
    private static ApiResponse parse(String path, String json) throws Throwable {
        ApiResponse r = new ApiResponse();
        r.setApiPath(path);
        r.parse(json);
        return r;
    }

    /**
     * collect/add and collect/checkAndBind share one getter, as do statuses/list and statuses/add.
     * The default covers the goods paths, order/add and order/pay.
     */
    private static Object replyOf(ApiResponse r) {
        switch (r.getApiPath()) {
            case "account/log": return r.getGetlogin();
            case "account/reg": return r.getGetreg();
            case "account/sendMsgCode": return r.getMesscoderespson();
            case "account/resetpwd": return r.getModypwdrespson();
            case "account/getUserInfo": return r.getGetuserinfo();
            case "account/editUserInfo": return r.getEdituserinfo();
            case "dna/dnaBind": return r.getAdddna();
            case "collect/add": case "collect/checkAndBind": return r.getUploaddna();
            case "dna/list": return r.getGetdnalist();
            case "lost/add": return r.getPublicrespson();
            case "lost/list": return r.getSearchKeyrespson();
            case "lost/join": return r.getFollowrespson();
            case "lost/leave": return r.getQuitrespson();
            case "lost/end": return r.getOverrespson();
            case "lost/myAddList": return r.getGetmypubliclist();
            case "lost/myJoinList": return r.getGetmyfollowlist();
            case "goodsCategory/list": return r.getRespsonGoodCategory();
            case "order/list": return r.getRespsonOrderList();
            case "slider/list": return r.getResponseSliderList();
            case "statuses/list": case "statuses/add": return r.getResponseSnsList();
            default: return r.getRespsonGoodList();
        }
    }
}
