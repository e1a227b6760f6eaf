package com.raldazo.mitu.util;

import android.content.Context;

import com.litesuits.orm.db.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrapper over the LiteOrm database: App opens it at start, the lists read their cached
 * HomeItem / GoodsItem rows through it. Queries never return null.
 */
public class LiteOrmDBUtil {

    private static final String DB_NAME = "mitu.db";
    private static a sLiteOrm;
    private static Context sContext;

    /** Opens the database; a new application context (a new process under tests) opens it again. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sLiteOrm == null || sContext != app) {
            sContext = app;
            sLiteOrm = a.newInstance(app, DB_NAME);
        }
    }

    /** 查询该表所有数据 */
    public static <T> List<T> getQueryAll(Class<T> cla) {
        if (sLiteOrm == null) {
            return new ArrayList<T>();
        }
        return sLiteOrm.query(cla);
    }

    /** 查询 某字段 等于 values 中任一值 的数据 */
    public static <T> List<T> getQueryByWhere(Class<T> cla, String field, String[] value) {
        if (sLiteOrm == null) {
            return new ArrayList<T>();
        }
        return sLiteOrm.queryIn(cla, field, value);
    }
}
