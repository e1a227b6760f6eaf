// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;

import java.util.Iterator;

import static com.litesuits.orm.db.TableManager.q;

/**
 * Builds parameterised SQL for an entity. Writes bind the mapped columns in field order followed
 * by the key (see {@link #buildArgs}); an AUTO_INCREMENT key of 0 is bound as null so SQLite
 * assigns it.
 */
public class SQLBuilder {

    public static SQLStatement buildInsertSql(Object entity, ConflictAlgorithm algorithm) throws Exception {
        return buildWrite("INSERT" + (algorithm != null ? algorithm.sql : " ") + "INTO ", entity);
    }

    public static SQLStatement buildReplaceSql(Object entity) throws Exception {
        return buildWrite("REPLACE INTO ", entity);
    }

    public static SQLStatement buildUpdateSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass());
        StringBuilder sb = new StringBuilder("UPDATE").append(algorithm != null ? algorithm.sql : " ").append(q(table.name)).append(" SET ");
        for (Iterator<String> it = table.pmap.keySet().iterator(); it.hasNext(); ) {
            sb.append(q(it.next())).append("=?").append(it.hasNext() ? "," : "");
        }
        sb.append(" WHERE ").append(q(table.key.column)).append("=?");
        return new SQLStatement(sb.toString(), buildArgs(entity));
    }

    public static SQLStatement buildUpdateAllSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) throws Exception {
        return buildUpdateSql(entity, cvs, algorithm);
    }

    public static SQLStatement buildDeleteSql(Object entity) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass());
        return new SQLStatement("DELETE FROM " + q(table.name) + " WHERE " + q(table.key.column) + "=?",
                new Object[]{keyValue(entity)});
    }

    public static SQLStatement buildQueryAllSql(Class claxx) {
        return new SQLStatement("SELECT * FROM " + q(TableManager.getTable(claxx).name), null);
    }

    /** Rows whose column equals one of the values (a null value matches NULL). */
    public static SQLStatement buildQueryInSql(Class claxx, String column, String[] values) {
        EntityTable table = TableManager.getTable(claxx);
        if (!table.pmap.containsKey(column) && !table.key.column.equals(column)) {
            throw new IllegalArgumentException("no column " + column + " in " + table.name);
        }
        StringBuilder in = new StringBuilder();
        int n = 0;
        boolean isNull = false;
        for (String v : values) {
            if (v == null) {
                isNull = true;
            } else {
                in.append(n++ == 0 ? "?" : ",?");
            }
        }
        Object[] args = new Object[n];
        n = 0;
        for (String v : values) {
            if (v != null) {
                args[n++] = v;
            }
        }
        String where = q(column) + " IN (" + in + ")" + (isNull ? " OR " + q(column) + " IS NULL" : "");
        return new SQLStatement("SELECT * FROM " + q(table.name) + " WHERE " + where, args);
    }

    private static SQLStatement buildWrite(String verb, Object entity) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass());
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : table.pmap.keySet()) {
            cols.append(q(column)).append(',');
            marks.append("?,");
        }
        cols.append(q(table.key.column));
        marks.append('?');
        return new SQLStatement(verb + q(table.name) + " (" + cols + ") VALUES (" + marks + ")", buildArgs(entity));
    }

    /** The mapped column values in field order, then the key. */
    public static Object[] buildArgs(Object entity) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass());
        Object[] args = new Object[table.pmap.size() + 1];
        int i = 0;
        for (EntityTable.Property p : table.pmap.values()) {
            Object v = p.field.get(entity);
            args[i++] = v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : v;
        }
        args[i] = keyValue(entity);
        return args;
    }

    /** The key value; an AUTO_INCREMENT key not yet assigned (0) gives null. */
    public static Object keyValue(Object entity) throws Exception {
        EntityTable.Property key = TableManager.getTable(entity.getClass()).key;
        Object v = key.field.get(entity);
        if (key.autoIncrement && v instanceof Number && ((Number) v).longValue() == 0) {
            return null;
        }
        return v;
    }
}
