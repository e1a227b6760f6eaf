// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.Querier;
import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The database owner: opens one SQLite file, saves entities through ReplaceAllWorker in a
 * transaction and queries them through the row parsers QueryAllParser and QueryInParser. The
 * insert, update and delete workers reach the members below too, though nothing here runs them.
 */
public class LiteOrm {

    final TableManager mTableManager = new TableManager();
    final SQLiteDatabase mDb;

    LiteOrm(Context context, String name) {
        mDb = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    /** Inserts the entity, or replaces the row with its key; 1, or -1 on failure. */
    public synchronized int save(Object entity) {
        Object n = Transaction.execute(mDb, new ReplaceAllWorker(this, Collections.singletonList(entity)));
        return n == null ? -1 : (Integer) n;
    }

    /** Every row of the entity's table. */
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        EntityTable table = mTableManager.checkOrCreateTable(mDb, claxx);
        ArrayList<T> list = new ArrayList<T>();
        run(SQLBuilder.buildQueryAllSql(claxx), new QueryAllParser(this, claxx, table, list, new HashMap()));
        return list;
    }

    /** The rows whose column holds one of the values. */
    public synchronized <T> ArrayList<T> queryIn(Class<T> claxx, String column, String[] values) {
        EntityTable table = mTableManager.checkOrCreateTable(mDb, claxx);
        ArrayList<T> list = new ArrayList<T>();
        run(SQLBuilder.buildQueryInSql(claxx, column, values), new QueryInParser(this, claxx, table, list, new HashMap()));
        return list;
    }

    private void run(SQLStatement st, Querier.CursorParser parser) {
        try {
            Querier.doQuery(mDb, st, parser);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Inserts (or replaces) one entity with the statement; the new row id. */
    long insert(SQLStatement stat, Object entity, SQLiteDatabase db, HashMap handled) {
        SQLiteStatement s = compile(db, stat);
        try {
            return s.executeInsert();
        } finally {
            s.close();
        }
    }

    /** Runs an update with the statement; the number of rows changed. */
    int update(SQLStatement stat, Object entity, SQLiteDatabase db, HashMap handled) {
        return executeUpdateDelete(db, stat);
    }

    /** Runs a delete with the statement; the number of rows removed. */
    int delete(SQLStatement stat, Object entity, SQLiteDatabase db, HashMap handled) {
        return executeUpdateDelete(db, stat);
    }

    /** The arguments of an insert, replace or update of the entity. */
    static Object[] buildArgs(Object entity) throws Exception {
        return SQLBuilder.buildArgs(entity);
    }

    /** The arguments of a delete of the entity (its key). */
    static Object[] keyArgs(Object entity) throws Exception {
        return new Object[]{SQLBuilder.keyValue(entity)};
    }

    static int executeUpdateDelete(SQLiteDatabase db, SQLStatement stat) {
        SQLiteStatement s = compile(db, stat);
        try {
            return s.executeUpdateDelete();
        } finally {
            s.close();
        }
    }

    /** Binds the mapped values: null, a number (the key) or text. */
    static SQLiteStatement compile(SQLiteDatabase db, SQLStatement stat) {
        SQLiteStatement s = db.compileStatement(stat.sql);
        for (int k = 0; k < stat.bindArgs.length; k++) {
            Object v = stat.bindArgs[k];
            if (v == null) {
                s.bindNull(k + 1);
            } else if (v instanceof Number) {
                s.bindLong(k + 1, ((Number) v).longValue());
            } else {
                s.bindString(k + 1, String.valueOf(v));
            }
        }
        return s;
    }
}
