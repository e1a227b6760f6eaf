/*
 * Holds the Weibo app key, redirect address and requested permission scope as shared constants.
 */
package com.raldazo.mitu.network.weibo;

public interface WBConstants {
    String APP_KEY = "YOUR_WEIBO_APP_KEY";
    String REDIRECT_URL = "http://www.app.example/";
    /**
     * Joined into one comma-separated string with no spaces, and the last piece has no trailing
     * comma.
     */
    String SCOPE = "email,"
            + "direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,"
            + "statuses_to_me_read,follow_app_official_microblog,"
            + "invitation_write";
}
