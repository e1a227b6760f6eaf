// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.assit;

/** One SQL text and the values bound to its '?' placeholders. */
public class SQLStatement {
    public String sql;
    public Object[] bindArgs;

    public SQLStatement(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }
}
