// Stand-in for LiteOrm (com.litesuits.orm), which is not served: written for this app from its callers.
package com.litesuits.orm.db.model;

/**
 * Only a parameter type of the update workers here: this stand-in's updates write every mapped
 * column of the entity.
 */
public class ColumnsValue {
}
