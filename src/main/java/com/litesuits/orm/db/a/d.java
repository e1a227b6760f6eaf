package com.litesuits.orm.db.a;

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
final class d implements Transaction.Worker {
    final a d;
    final Collection a_4;
    final ColumnsValue b;
    final ConflictAlgorithm c;

    d(a owner, Collection items, ColumnsValue values, ConflictAlgorithm algorithm) {
        this.d = owner;
        this.a_4 = items;
        this.b = values;
        this.c = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        Iterator iterable = this.a_4.iterator();
        // next() throws NoSuchElementException on an empty collection, so at least one entity is
        // required.
        Object firstEntity = iterable.next();
        // The same column values and conflict algorithm apply to every entity; only the bound
        // arguments are replaced for each later entity.
        SQLStatement stat = SQLBuilder.buildUpdateAllSql(firstEntity, this.b, this.c);
        this.d.mTableManager.checkOrCreateTable(db, firstEntity);
        a.access$6600(this.d, stat, firstEntity, db, tableList);
        while (iterable.hasNext()) {
            Object o = iterable.next();
            stat.bindArgs = a.access$6900(o);
            a.access$6600(this.d, stat, o, db, tableList);
        }
        // The result is the collection size, whatever the statements actually changed.
        return this.a_4.size();
    }
}
