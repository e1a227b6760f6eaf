/*
 * Inserts each entity of the collection within one transaction, using a single statement built
 * from the first element with the given conflict algorithm. The table is checked or created only
 * for that first element, so all items are expected to map to the same table. Each later element
 * only replaces the statement's bind arguments.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Inserts a whole collection, reusing the statement built for the first entity.
final class InsertAllWorker implements Transaction.Worker {
    final LiteOrm owner;
    final Collection items;
    final ConflictAlgorithm algorithm;

    InsertAllWorker(LiteOrm owner, Collection items, ConflictAlgorithm algorithm) {
        this.owner = owner;
        this.items = items;
        this.algorithm = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.items.iterator();
        // An empty collection throws NoSuchElementException here, before anything is written.
        Object firstEntity = iterable.next();
        SQLStatement stat = SQLBuilder.buildInsertSql(firstEntity, this.algorithm);
        this.owner.mTableManager.checkOrCreateTable(db, firstEntity);
        this.owner.insert(stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object o = iterable.next();
            stat.bindArgs = LiteOrm.buildArgs(o);
            this.owner.insert(stat, o, db, tableList);
        }
        // Returns the collection size, not a count reported by the insert calls.
        return this.items.size();
    }
}
