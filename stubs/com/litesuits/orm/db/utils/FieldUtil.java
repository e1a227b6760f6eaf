// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.utils;

import java.lang.reflect.Field;

/** Reads fields (made accessible by TableManager). */
public class FieldUtil {
    public static Object get(Field field, Object entity) throws IllegalAccessException {
        return field.get(entity);
    }
}
