package com.raldazo.mitu.util;

import android.content.Context;

import com.litesuits.orm.db.impl.LiteOrm;

import java.util.List;

/**
 * Static wrapper over the LiteOrm database: App opens it at start, the lists read their cached
 * HomeItem / GoodsItem rows through it. Queries never return null.
 */
public class LiteOrmDBUtil {

    private static final String DB_NAME = "mitu.db";
    private static LiteOrm sLiteOrm;

    /** Opens the database (App.onCreate). */
    public static void init(Context context) {
        sLiteOrm = LiteOrm.newInstance(context, DB_NAME);
    }

    /** 查询该表所有数据 */
    public static <T> List<T> getQueryAll(Class<T> cla) {
        return sLiteOrm.query(cla);
    }

    /** 查询 某字段 等于 values 中任一值 的数据 */
    public static <T> List<T> getQueryByWhere(Class<T> cla, String field, String[] value) {
        return sLiteOrm.queryIn(cla, field, value);
    }
}
