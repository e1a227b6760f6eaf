// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.model.EntityTable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the mapping of entity classes and creates their tables: the @Column fields (String as
 * TEXT, others as INTEGER) are the columns, the @PrimaryKey one (AUTO_INCREMENT, the only
 * AssignType) is the key.
 */
public class TableManager {

    private static final Map<Class, EntityTable> sTables = new HashMap<Class, EntityTable>();
    private final Set<String> mCreated = new HashSet<String>();

    public static synchronized EntityTable getTable(Class claxx) {
        EntityTable table = sTables.get(claxx);
        if (table != null) {
            return table;
        }
        table = new EntityTable();
        table.name = ((Table) claxx.getAnnotation(Table.class)).value();
        for (Class c = claxx; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null) {
                    continue;
                }
                f.setAccessible(true);
                EntityTable.Property p = new EntityTable.Property(col.value(), f, f.getType() == String.class ? "TEXT" : "INTEGER");
                if (f.getAnnotation(PrimaryKey.class) != null) {
                    table.key = p;
                } else {
                    table.pmap.put(p.column, p);
                }
            }
        }
        sTables.put(claxx, table);
        return table;
    }

    /** Quotes a table or column name, so names such as "desc" are allowed. */
    public static String q(String name) {
        return "\"" + name + "\"";
    }

    /** Creates the table of the entity (an instance or its class) once per database. */
    public EntityTable checkOrCreateTable(SQLiteDatabase db, Object entity) {
        EntityTable table = getTable(entity instanceof Class ? (Class) entity : entity.getClass());
        if (!mCreated.contains(table.name)) {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table.name)).append(" (")
                    .append(q(table.key.column)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (EntityTable.Property p : table.pmap.values()) {
                sb.append(", ").append(q(p.column)).append(' ').append(p.sqlType);
            }
            db.execSQL(sb.append(')').toString());
            mCreated.add(table.name);
        }
        return table;
    }
}
