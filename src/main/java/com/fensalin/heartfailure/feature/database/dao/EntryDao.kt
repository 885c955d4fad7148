/*
 * Room DAO for value entries keyed by field id, with synchronous reads, writes and deletes, plus a
 * LiveData list that Room refreshes whenever the table changes.
 */
package com.fensalin.heartfailure.feature.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EntryDao {

    /**
     * REPLACE overwrites an existing row with the same primary key, so this call also updates a
     * field's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEntry(vararg entry: EntryEntity)

    /**
     * Returns null when no row matches this fid.
     */
    @Query("SELECT * FROM ${FieldsConstants.TABLE_NAME} WHERE fid = :fieldId")
    fun getEntry(fieldId: Int): EntryEntity?

    @Query("SELECT * FROM ${FieldsConstants.TABLE_NAME} ORDER BY fid")
    fun getEntryList(): List<EntryEntity>?

    @Query("SELECT * FROM ${FieldsConstants.TABLE_NAME} ORDER BY fid")
    fun getEntries(): LiveData<List<EntryEntity>>

    @Query("DELETE FROM ${FieldsConstants.TABLE_NAME} WHERE fid = :fieldId")
    fun delete(fieldId: Int)

    /**
     * Clears every entry, and observers of getEntries then receive an empty list.
     */
    @Query("DELETE FROM ${FieldsConstants.TABLE_NAME}")
    fun deleteAll()
}
