// Stand-in for the Hyphenate demo UI's DemoHelper, which is not served: written for this app from
// its callers. The chat user is the app's device id (the API's termId).
package com.hyphenate.chatuidemo;

import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

public class DemoHelper {

    private static final DemoHelper sInstance = new DemoHelper();

    public static DemoHelper getInstance() {
        return sInstance;
    }

    public String getCurrentUsernName() {
        return ToolUtil.getInstance(App.getInstance()).getIMEI();
    }
}
