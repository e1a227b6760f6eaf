// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.utils;

/** Creates entities. */
public class ClassUtil {
    /** A new instance through the class's public no-arg constructor. */
    public static <T> T newInstance(Class<T> claxx) throws Exception {
        return claxx.getConstructor().newInstance();
    }
}
