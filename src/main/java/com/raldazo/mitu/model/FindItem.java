/*
 * Model with no fields beyond the inherited auto-increment _id key.
 */
package com.raldazo.mitu.model;

public class FindItem extends BaseModel {
}
