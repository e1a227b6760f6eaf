package com.litesuits.orm.db.a;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Inserts a whole collection, reusing the statement built for the first entity.
final class c implements Transaction.Worker {
    final a c;
    final Collection a_4;
    final ConflictAlgorithm b;

    c(a owner, Collection items, ConflictAlgorithm algorithm) {
        this.c = owner;
        this.a_4 = items;
        this.b = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.a_4.iterator();
        // An empty collection makes next() throw NoSuchElementException, so callers must pass at
        // least one entity.
        Object firstEntity = iterable.next();
        SQLStatement stat = SQLBuilder.buildInsertSql(firstEntity, this.b);
        this.c.mTableManager.checkOrCreateTable(db, firstEntity);
        this.c.b(stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object o = iterable.next();
            // Later entities are written with the SQL built from the first entity; only the bound
            // arguments change.
            stat.bindArgs = a.access$6900(o);
            this.c.b(stat, o, db, tableList);
        }
        // Returns the collection size, not a count of rows changed.
        return this.a_4.size();
    }
}
