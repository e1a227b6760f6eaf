/*
 * Replaces each entity of the collection in one transaction. A replace statement built from the
 * first element runs through the owner's insert path, then is reused for every later element after
 * its full argument list is rebound.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Replaces a whole collection, reusing the statement built for the first entity.
final class ReplaceAllWorker implements Transaction.Worker {
    final LiteOrm owner;
    final Collection items;

    ReplaceAllWorker(LiteOrm owner, Collection items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.items.iterator();
        // Requires at least one element, because an empty collection throws here.
        Object firstEntity = iterable.next();
        SQLStatement stat = SQLBuilder.buildReplaceSql(firstEntity);
        // Only the first element's table is checked, so every item must belong to that same table.
        this.owner.mTableManager.checkOrCreateTable(db, firstEntity);
        this.owner.insert(stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object next = iterable.next();
            stat.bindArgs = LiteOrm.buildArgs(next);
            this.owner.insert(stat, next, db, tableList);
        }
        return this.items.size();
    }
}
