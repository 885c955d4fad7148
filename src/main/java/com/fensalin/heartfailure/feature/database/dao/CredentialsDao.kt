/*
 * Room DAO for the credentials table, made of plain blocking calls that callers run synchronously.
 */
package com.fensalin.heartfailure.feature.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.fensalin.heartfailure.feature.database.CredentialsEntity

@Dao
interface CredentialsDao {

    /**
     * REPLACE removes any row with the same username first, so saving again overwrites the stored
     * credentials.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCredentials(vararg credentials: CredentialsEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCredentials(vararg credentials: CredentialsEntity)

    @Delete
    fun delete(credentialsEntity: CredentialsEntity)

    /**
     * Selects all rows but returns one entity, so Room gives the first row, or null when the table
     * is empty.
     */
    @Query("SELECT * FROM credentials")
    fun getCredentials(): CredentialsEntity?
}
