// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.enums;

/** How a key gets its value: AUTO_INCREMENT lets SQLite assign it on insert. */
public enum AssignType {
    AUTO_INCREMENT
}
