// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.b;

/** Creates entities. */
public class a {
    /** A new instance through the class's public no-arg constructor. */
    public static <T> T a(Class<T> claxx) throws Exception {
        return claxx.getConstructor().newInstance();
    }
}
