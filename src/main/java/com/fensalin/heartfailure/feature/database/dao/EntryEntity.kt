/*
 * Room row that stores one string value per integer field id, and the id is the primary key, so
 * each field has at most one row.
 */
package com.fensalin.heartfailure.feature.database.dao

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = FieldsConstants.TABLE_NAME,
    primaryKeys = [
        FieldsConstants.FIELD_ID_COLUMN
    ]
)
data class EntryEntity(
    @ColumnInfo(name = FieldsConstants.FIELD_ID_COLUMN)
    val fieldId: Int,
    @ColumnInfo(name = FieldsConstants.VALUE_COLUMN)
    val value: String
)
