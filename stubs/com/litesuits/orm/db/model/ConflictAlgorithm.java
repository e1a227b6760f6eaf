// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.model;

/**
 * Only a parameter type of the insert and update workers here: this stand-in writes without a conflict
 * clause.
 */
public class ConflictAlgorithm {
}
