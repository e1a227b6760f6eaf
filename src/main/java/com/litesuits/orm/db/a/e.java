package com.litesuits.orm.db.a;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Deletes a whole collection, reusing the statement built for the first entity.
final class e implements Transaction.Worker {
    final a b;
    final Collection a_4;

    e(a owner, Collection collection) {
        this.b = owner;
        this.a_4 = collection;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterator = this.a_4.iterator();
        // An empty collection throws NoSuchElementException here, before any SQL is built.
        Object firstEntity = iterator.next();
        SQLStatement stat = SQLBuilder.buildDeleteSql(firstEntity);
        this.b.mTableManager.checkOrCreateTable(db, firstEntity);
        a.access$7000(this.b, stat, firstEntity, db, tableList);
        while (iterator.hasNext()) {
            Object o = iterator.next();
            // Each later entity reuses the delete SQL of the first entity with its own bound
            // arguments.
            stat.bindArgs = a.a(o);
            a.access$7000(this.b, stat, o, db, tableList);
        }
        // Returns the number of entities passed in, not the number of rows deleted.
        return this.a_4.size();
    }
}
