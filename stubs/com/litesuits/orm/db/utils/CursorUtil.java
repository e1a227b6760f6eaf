// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.utils;

import android.database.Cursor;

import com.litesuits.orm.db.model.EntityTable;

/** Copies the values of a cursor row into an entity: text into String fields, integers into the others. */
public class CursorUtil {

    public static void fillEntity(Cursor cursor, Object entity, EntityTable table) throws Exception {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            EntityTable.Property p = table.key.column.equals(names[i]) ? table.key : table.pmap.get(names[i]);
            if (p != null && !cursor.isNull(i)) {
                p.field.set(entity, p.field.getType() == String.class ? cursor.getString(i) : cursor.getLong(i));
            }
        }
    }
}
