// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.model;

/** What SQLite does when a write conflicts with a constraint. */
public enum ConflictAlgorithm {
    None(" "), Rollback(" OR ROLLBACK "), Abort(" OR ABORT "), Fail(" OR FAIL "), Ignore(" OR IGNORE "), Replace(" OR REPLACE ");

    public final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }
}
