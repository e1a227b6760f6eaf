package com.raldazo.mitu;

import android.graphics.Bitmap;
import android.os.Looper;

import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.Dnainfo;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.SearchDetailTrue;
import com.raldazo.mitu.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the lost-child notices: puts children and notices into the API stand-in through the
 * app's own ApiCenter/ApiConstant, as any user (the request's termId).
 */
public abstract class LostNoticeBase extends StandInTest {

    /** The lost time that notice() publishes with. */
    protected static final String LOST_TIME = "2026-12-01 08:30";

    /** Registers a child of the user (dna/dnaBind) and returns its kids_id. */
    protected String child(final String user, String code, String name) {
        final Dnainfo info = new Dnainfo();
        info.setCode(code);
        info.setName(name);
        call("dna/dnaBind", () -> ApiCenter.getInstance().send(new ApiConstant.ApiAppDNAAddParam(token(user), info)));
        List<Dnainfo> list = call("dna/list", () -> ApiCenter.getInstance().send(
                new ApiConstant.ApiAppDnaListParam(token(user)))).getGetdnalist().getData().getList();
        for (Dnainfo d : list) {
            if (name.equals(d.getKids_name())) {
                return d.getKids_id();
            }
        }
        throw new AssertionError("child not registered: " + name);
    }

    /** Publishes a notice (lost/add with one picture) for a new child of the user; returns it as listed. */
    protected SearchDetail notice(final String user, String name, String province, String city) throws Exception {
        String kidsId = child(user, "code-" + name, name);
        final SearchDetailTrue d = new SearchDetailTrue();
        d.setChildId(Long.parseLong(kidsId));
        d.setDesc(name + "走失");
        d.setProvince(province);
        d.setCity(city);
        d.setAddress("路口");
        d.setTime(Utils.stringToLong(LOST_TIME, "yyyy-MM-dd HH:mm"));
        final File pic = picture(name + ".png");
        call("lost/add", () -> {
            try {
                ApiCenter.getInstance().sendfile(new ApiConstant.ApiAppSearchAddParam(token(user), d),
                        new File[]{pic}, new String[]{pic.getName()});
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        for (SearchDetail s : myNotices(user, "lost/myAddList")) {
            if (name.equals(s.getKids_name())) {
                return s;
            }
        }
        throw new AssertionError("notice not stored: " + name);
    }

    /** The user's own (lost/myAddList) or joined (lost/myJoinList) notices. */
    protected List<SearchDetail> myNotices(final String user, String path) {
        ApiCenter center = ApiCenter.getInstance();
        ApiResponse r = call(path, () -> center.send("lost/myAddList".equals(path)
                ? new ApiConstant.ApiAppSearchMyPublicListParam(token(user))
                : new ApiConstant.ApiAppSearchMyFollowListParam(token(user))));
        return ("lost/myAddList".equals(path) ? r.getGetmypubliclist() : r.getGetmyfollowlist()).getData().getList();
    }

    /** A small PNG file. */
    protected static File picture(String name) throws Exception {
        File f = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Lets the clock run a few frames, so lists lay out their new rows. */
    protected static boolean frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
