// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.model;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/** The mapping of one entity class: table name, key and the other columns. */
public class EntityTable {
    public String name;
    public Property key;
    /** Column name to property, the key excluded. */
    public LinkedHashMap<String, Property> pmap = new LinkedHashMap<String, Property>();

    /** One mapped field and its column. */
    public static class Property {
        public String column;
        public Field field;
        /** TEXT or INTEGER. */
        public String sqlType;

        public Property(String column, Field field, String sqlType) {
            this.column = column;
            this.field = field;
            this.sqlType = sqlType;
        }
    }
}
