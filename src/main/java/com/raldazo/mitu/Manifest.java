/*
 * Exposes the app's two custom permission names as string constants in a nested permission class,
 * for use from code.
 */
package com.raldazo.mitu;

/** Wrapper class for AndroidManifest.xml */
public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.hyphenate.chatuidemo.permission.C2D_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.hyphenate.chatuidemo.permission.MIPUSH_RECEIVE";
    }
}
