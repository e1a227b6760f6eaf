package com.litesuits.orm.db.a;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Replaces a whole collection, reusing the statement built for the first entity.
final class m implements Transaction.Worker {
    final a b;
    final Collection a_4;

    m(a owner, Collection items) {
        this.b = owner;
        this.a_4 = items;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.a_4.iterator();
        // Throws NoSuchElementException when the collection is empty.
        Object firstEntity = iterable.next();
        SQLStatement stat = SQLBuilder.buildReplaceSql(firstEntity);
        this.b.mTableManager.checkOrCreateTable(db, firstEntity);
        this.b.b(stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object next = iterable.next();
            // Later entities reuse the replace SQL built for the first one; only their bound
            // arguments differ.
            stat.bindArgs = a.access$6900(next);
            this.b.b(stat, next, db, tableList);
        }
        // Returns how many entities were given, not how many rows were written.
        return this.a_4.size();
    }
}
