/*
 * Updates each entity of the collection inside one transaction, with one statement built from the
 * first element, the column values and the conflict algorithm. Later elements reuse that statement
 * and only the bind arguments change, so the updated columns and the algorithm stay fixed for the
 * whole batch. All calls share one tableList map.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

// Updates a whole collection, reusing the statement built for the first entity.
final class UpdateAllWorker implements Transaction.Worker {
    final LiteOrm owner;
    final Collection items;
    final ColumnsValue values;
    final ConflictAlgorithm algorithm;

    UpdateAllWorker(LiteOrm owner, Collection items, ColumnsValue values, ConflictAlgorithm algorithm) {
        this.owner = owner;
        this.items = items;
        this.values = values;
        this.algorithm = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.items.iterator();
        // Needs a non-empty collection, otherwise next() throws NoSuchElementException.
        Object firstEntity = iterable.next();
        SQLStatement stat = SQLBuilder.buildUpdateAllSql(firstEntity, this.values, this.algorithm);
        this.owner.mTableManager.checkOrCreateTable(db, firstEntity);
        this.owner.update(stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object o = iterable.next();
            // Each entity's arguments are rebuilt with buildArgs, while the SQL text built from
            // the first element stays unchanged.
            stat.bindArgs = LiteOrm.buildArgs(o);
            this.owner.update(stat, o, db, tableList);
        }
        return this.items.size();
    }
}
