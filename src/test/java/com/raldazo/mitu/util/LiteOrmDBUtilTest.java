/*
 * Checks LiteOrmDBUtil's read path against HomeItem rows written straight into mitu.db.
 * getQueryAll returns rows in save order with their fields intact, and getQueryByWhere keeps the
 * rows whose title is one of the given values. The database must start empty, which the first
 * assertion checks before any save.
 */
package com.raldazo.mitu.util;

import com.litesuits.orm.db.impl.LiteOrm;
import com.raldazo.mitu.model.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The LiteOrm query path over the database App opens at start. */
@RunWith(RobolectricTestRunner.class)
public class LiteOrmDBUtilTest {

    private static HomeItem item(String title) {
        HomeItem h = new HomeItem();
        // The title feeds the image URL and the description, so each row's fields can be traced
        // back to its title.
        h.fillDatas(title, "http://x/" + title + ".png", "深圳市", title + "走失", "1", "2", "g1");
        return h;
    }

    private static String titles(List<HomeItem> items) {
        StringBuilder s = new StringBuilder();
        for (HomeItem h : items) {
            s.append(h.getTitle()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void storedRowsAreReadBackAndFilteredByTitle() {
        assertTrue(LiteOrmDBUtil.getQueryAll(HomeItem.class).isEmpty());
        LiteOrm db = LiteOrm.newInstance(RuntimeEnvironment.getApplication(), "mitu.db");
        for (String title : new String[]{"小红", "小明", "desc", "小刚"}) {
            db.save(item(title));
        }

        List<HomeItem> all = LiteOrmDBUtil.getQueryAll(HomeItem.class);
        // The rows come back in the order they were saved.
        assertEquals("小红 小明 desc 小刚", titles(all));
        HomeItem back = all.get(0);
        assertEquals("http://x/小红.png", back.getImg0());
        assertEquals("小红走失", back.getDesc());
        assertEquals("2", back.getTime());
        assertEquals("g1", back.getGroupid());

        // The result follows stored order, with 小明 before 小刚, not the order of the values passed
        // in.
        assertEquals("小明 小刚", titles(LiteOrmDBUtil.getQueryByWhere(HomeItem.class, "title", new String[]{"小刚", "小明"})));
        // A value containing quotes must be compared as one literal title, which no row has, so
        // the result is empty.
        assertEquals("", titles(LiteOrmDBUtil.getQueryByWhere(HomeItem.class, "title", new String[]{"x' OR '1'='1"})));
    }
}
