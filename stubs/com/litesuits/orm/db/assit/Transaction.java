// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.assit;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** Runs a worker inside one database transaction; a failure rolls it back and gives null. */
public class Transaction {

    public interface Worker<T> {
        T doTransaction(SQLiteDatabase db) throws Exception;
    }

    public static <T> T execute(SQLiteDatabase db, Worker<T> worker) {
        db.beginTransaction();
        try {
            T result = worker.doTransaction(db);
            db.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            Log.e("LiteOrm", "transaction failed", e);
            return null;
        } finally {
            db.endTransaction();
        }
    }
}
