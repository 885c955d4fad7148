/*
 * Names the table and columns that hold a field id and its value.
 */
package com.fensalin.heartfailure.feature.database.dao

object FieldsConstants {
    const val TABLE_NAME = "fields"
    const val FIELD_ID_COLUMN = "fid"
    const val VALUE_COLUMN = "value"
}
