// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.b;

import android.database.Cursor;

import com.litesuits.orm.db.model.EntityTable;

import java.lang.reflect.Field;

/** Copies the values of a cursor row into an entity. */
public class b {

    public static void a(Cursor cursor, Object entity, EntityTable table) throws Exception {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            EntityTable.Property p = table.key.column.equals(names[i]) ? table.key : table.pmap.get(names[i]);
            if (p != null && !cursor.isNull(i)) {
                set(p.field, entity, cursor, i);
            }
        }
    }

    private static void set(Field f, Object entity, Cursor cursor, int i) throws IllegalAccessException {
        Class t = f.getType();
        if (t == String.class) {
            f.set(entity, cursor.getString(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, cursor.getLong(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, cursor.getInt(i));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, cursor.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) cursor.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, cursor.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, cursor.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, cursor.getFloat(i));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            if (s.length() > 0) {
                f.set(entity, s.charAt(0));
            }
        } else if (t == byte[].class) {
            f.set(entity, cursor.getBlob(i));
        }
    }
}
