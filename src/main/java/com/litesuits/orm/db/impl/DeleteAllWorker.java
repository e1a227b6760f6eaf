/*
 * Runs inside a transaction and deletes each entity of the collection in iteration order. Every
 * delete goes to the owner with one shared tableList map. Only the first element is used to build
 * the SQL and check the table; later elements just swap in their key arguments.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Deletes a whole collection, reusing the statement built for the first entity.
final class DeleteAllWorker implements Transaction.Worker {
    final LiteOrm owner;
    final Collection items;

    DeleteAllWorker(LiteOrm owner, Collection collection) {
        this.owner = owner;
        this.items = collection;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterator = this.items.iterator();
        // The collection must be non-empty, because next() on an empty iterator throws
        // NoSuchElementException before any SQL runs.
        Object firstEntity = iterator.next();
        SQLStatement stat = SQLBuilder.buildDeleteSql(firstEntity);
        this.owner.mTableManager.checkOrCreateTable(db, firstEntity);
        this.owner.delete(stat, firstEntity, db, tableList);
        while (iterator.hasNext()) {
            Object o = iterator.next();
            stat.bindArgs = LiteOrm.keyArgs(o);
            this.owner.delete(stat, o, db, tableList);
        }
        return this.items.size();
    }
}
