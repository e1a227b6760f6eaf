package com.litesuits.orm.db.a;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.HashMap;

/**
 * Updates one entity inside a transaction, checking or creating its table before the statement
 * runs.
 */
final class g implements Transaction.Worker {
    final a d;
    final Object a_4;
    final ColumnsValue b;
    final ConflictAlgorithm c;

    g(a owner, Object entity, ColumnsValue values, ConflictAlgorithm algorithm) {
        this.d = owner;
        this.a_4 = entity;
        this.b = values;
        this.c = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        SQLStatement stat = SQLBuilder.buildUpdateSql(this.a_4, this.b, this.c);
        this.d.mTableManager.checkOrCreateTable(db, this.a_4);
        // The helper's return value is passed through as the transaction result; no collection
        // size is substituted here.
        return a.access$6600(this.d, stat, this.a_4, db, tableList);
    }
}
