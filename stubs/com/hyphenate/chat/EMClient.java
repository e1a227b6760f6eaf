// Stand-in for the Hyphenate chat SDK's EMClient (io.hyphenate:hyphenate-chat), which cannot run
// under the JVM here: written for this app from its callers. It only keeps group memberships in
// memory.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class EMClient {

    private static final EMClient sInstance = new EMClient();
    private final EMGroupManager mGroupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return sInstance;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    /** The current user's chat groups: joined, left and destroyed by id. */
    public static class EMGroupManager {
        private final Set<String> mJoined = Collections.synchronizedSet(new LinkedHashSet<String>());

        public void joinGroup(String groupId) {
            mJoined.add(groupId);
        }

        public void leaveGroup(String groupId) {
            mJoined.remove(groupId);
        }

        public void destroyGroup(String groupId) {
            mJoined.remove(groupId);
        }
    }
}
