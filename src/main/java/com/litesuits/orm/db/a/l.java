package com.litesuits.orm.db.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.Querier;
import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;
import java.util.HashMap;

// Builds one entity per row, collecting it in the list and in the map keyed by table name plus key value.
final class l extends Querier.CursorParser {
    final a e;
    final Class a_4;
    final EntityTable b_3;
    final ArrayList c_3;
    final HashMap d;

    l(a owner, Class cls, EntityTable et, ArrayList list, HashMap map) {
        this.e = owner;
        this.a_4 = cls;
        this.b_3 = et;
        this.c_3 = list;
        this.d = map;
    }

    @Override
    public final void parseEachCursor(SQLiteDatabase db, Cursor c) throws Exception {
        Object o = com.litesuits.orm.db.b.a.a(this.a_4);
        com.litesuits.orm.db.b.b.a(c, o, this.b_3);
        this.c_3.add(o);
        // Table name and key value are joined directly, so table "t" with key 12 gives "t12". On a
        // duplicate key the map keeps only the later row, but the list holds both.
        this.d.put(this.b_3.name + com.litesuits.orm.db.b.c.a(this.b_3.key.field, o), o);
    }
}
