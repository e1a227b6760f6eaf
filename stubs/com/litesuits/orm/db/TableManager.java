// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.EntityTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the mapping of entity classes and creates their tables. Fields of type String, number,
 * boolean or byte[] are mapped (static and transient ones are not); @Column renames a field.
 */
public class TableManager {

    private static final Map<Class, EntityTable> sTables = new HashMap<Class, EntityTable>();
    private final Set<String> mCreated = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized EntityTable getTable(Class claxx) {
        EntityTable table = sTables.get(claxx);
        if (table != null) {
            return table;
        }
        table = new EntityTable();
        table.claxx = claxx;
        Table t = (Table) claxx.getAnnotation(Table.class);
        table.name = t != null ? t.value() : claxx.getName().replace('.', '_');
        List<Class> chain = new ArrayList<Class>();
        for (Class c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                String type = sqlType(f.getType());
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || type == null) {
                    continue;
                }
                f.setAccessible(true);
                Column col = f.getAnnotation(Column.class);
                EntityTable.Property p = new EntityTable.Property(col != null ? col.value() : f.getName(), f, type);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    p.autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                    table.key = p;
                } else {
                    table.pmap.put(p.column, p);
                }
            }
        }
        if (table.key == null) {
            throw new IllegalArgumentException(claxx + " has no @PrimaryKey field");
        }
        sTables.put(claxx, table);
        return table;
    }

    /** Quotes a table or column name, so names such as "desc" are allowed. */
    public static String q(String name) {
        return "\"" + name + "\"";
    }

    private static String sqlType(Class type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Creates the table of the entity (an instance or its class) once per database. */
    public EntityTable checkOrCreateTable(SQLiteDatabase db, Object entity) {
        EntityTable table = getTable(entity instanceof Class ? (Class) entity : entity.getClass());
        if (!mCreated.contains(table.name)) {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table.name)).append(" (")
                    .append(q(table.key.column)).append(' ').append(table.key.sqlType).append(" PRIMARY KEY");
            if (table.key.autoIncrement) {
                sb.append(" AUTOINCREMENT");
            }
            for (EntityTable.Property p : table.pmap.values()) {
                sb.append(", ").append(q(p.column)).append(' ').append(p.sqlType);
            }
            db.execSQL(sb.append(')').toString());
            mCreated.add(table.name);
        }
        return table;
    }
}
