// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.b;

import java.lang.reflect.Constructor;

/** Creates entities. */
public class a {
    /** A new instance through the class's no-arg constructor, accessible or not. */
    public static <T> T a(Class<T> claxx) throws Exception {
        Constructor<T> c = claxx.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }
}
