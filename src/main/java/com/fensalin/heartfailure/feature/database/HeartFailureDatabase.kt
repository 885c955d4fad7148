/*
 * Room database that holds the entry and credentials tables and hands out the generated DAO for
 * each.
 */
package com.fensalin.heartfailure.feature.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.database.dao.EntryEntity

/**
 * Room checks this version against the schema already stored on the device, so changing either
 * entity's columns needs a higher version.
 */
@Database(
    entities = [EntryEntity::class, CredentialsEntity::class],
    version = 6
)
abstract class HeartFailureDatabase : RoomDatabase() {
    abstract fun entryDao(): EntryDao
    abstract fun credentialsDao(): CredentialsDao
}
