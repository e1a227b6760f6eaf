// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Runs a query and hands each row to a parser. */
public class Querier {

    public static void doQuery(SQLiteDatabase db, SQLStatement st, CursorParser parser) throws Exception {
        String[] args = new String[st.bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(st.bindArgs[i]);
        }
        Cursor cursor = db.rawQuery(st.sql, args);
        try {
            while (cursor.moveToNext()) {
                parser.parseEachCursor(db, cursor);
            }
        } finally {
            cursor.close();
        }
    }

    public abstract static class CursorParser {
        public CursorParser() {
        }

        public abstract void parseEachCursor(SQLiteDatabase db, Cursor c) throws Exception;
    }
}
