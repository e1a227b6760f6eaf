/*
 * Updates one entity in a transaction. It builds the update statement from the entity, the column
 * values and the conflict algorithm, makes sure the entity's table exists, then returns whatever
 * the owner's update call returns.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.Transaction;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.HashMap;

final class UpdateWorker implements Transaction.Worker {
    final LiteOrm owner;
    final Object entity;
    final ColumnsValue values;
    final ConflictAlgorithm algorithm;

    UpdateWorker(LiteOrm owner, Object entity, ColumnsValue values, ConflictAlgorithm algorithm) {
        this.owner = owner;
        this.entity = entity;
        this.values = values;
        this.algorithm = algorithm;
    }

    @Override
    public final Object doTransaction(SQLiteDatabase db) throws Exception {
        HashMap tableList = new HashMap();
        SQLStatement stat = SQLBuilder.buildUpdateSql(this.entity, this.values, this.algorithm);
        // Statement building takes no database, so it can come before the table check. Execution
        // needs the table and comes last.
        this.owner.mTableManager.checkOrCreateTable(db, this.entity);
        return this.owner.update(stat, this.entity, db, tableList);
    }
}
