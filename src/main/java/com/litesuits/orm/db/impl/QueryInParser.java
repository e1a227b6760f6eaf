/*
 * Handles each row of an IN query the same way: a fresh cls instance is filled from the cursor,
 * then stored in the caller's list and map, so the caller can see the rows both in order and by
 * key.
 */
package com.litesuits.orm.db.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.Querier;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.utils.ClassUtil;
import com.litesuits.orm.db.utils.CursorUtil;
import com.litesuits.orm.db.utils.FieldUtil;

import java.util.ArrayList;
import java.util.HashMap;

// Builds one entity per row, collecting it in the list and in the map keyed by table name plus key value.
final class QueryInParser extends Querier.CursorParser {
    final LiteOrm owner;
    final Class cls;
    final EntityTable table;
    final ArrayList list;
    final HashMap map;

    QueryInParser(LiteOrm owner, Class cls, EntityTable et, ArrayList list, HashMap map) {
        this.owner = owner;
        this.cls = cls;
        this.table = et;
        this.list = list;
        this.map = map;
    }

    @Override
    public final void parseEachCursor(SQLiteDatabase db, Cursor c) throws Exception {
        // Each row gets its own object, so entries in the list and map never share state between
        // rows.
        Object o = ClassUtil.newInstance(this.cls);
        CursorUtil.fillEntity(c, o, this.table);
        this.list.add(o);
        // String concatenation turns a null key value into the text "null": table "user" gives
        // "usernull", and every such row lands on that one map entry, the last one winning.
        this.map.put(this.table.name + FieldUtil.get(this.table.key.field, o), o);
    }
}
