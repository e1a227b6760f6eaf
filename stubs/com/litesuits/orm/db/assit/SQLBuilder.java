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
 * by the key (see {@link #buildArgs}); a key of 0 (not yet assigned) is bound as null so SQLite
 * assigns it.
 */
public class SQLBuilder {

    public static SQLStatement buildInsertSql(Object entity, ConflictAlgorithm algorithm) throws Exception {
        return buildWrite("INSERT INTO ", entity);
    }

    public static SQLStatement buildReplaceSql(Object entity) throws Exception {
        return buildWrite("REPLACE INTO ", entity);
    }

    public static SQLStatement buildUpdateSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass());
        StringBuilder sb = new StringBuilder("UPDATE ").append(q(table.name)).append(" SET ");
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
        return new SQLStatement("SELECT * FROM " + q(TableManager.getTable(claxx).name), new Object[0]);
    }

    /** Rows whose column equals one of the values. */
    public static SQLStatement buildQueryInSql(Class claxx, String column, String[] values) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return new SQLStatement("SELECT * FROM " + q(TableManager.getTable(claxx).name)
                + " WHERE " + q(column) + " IN (" + marks + ")", values);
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
            args[i++] = p.field.get(entity);
        }
        args[i] = keyValue(entity);
        return args;
    }

    /** The key value; a key not yet assigned (0) gives null. */
    public static Object keyValue(Object entity) throws Exception {
        Object v = TableManager.getTable(entity.getClass()).key.field.get(entity);
        return ((Number) v).longValue() == 0 ? null : v;
    }
}
