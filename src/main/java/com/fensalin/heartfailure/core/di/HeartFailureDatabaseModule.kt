/*
 * Opens the Room database once and hands out its DAOs as singletons.
 */
package com.fensalin.heartfailure.core.di

import android.content.Context

import androidx.room.Room

import com.fensalin.heartfailure.feature.database.HeartFailureDatabase
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.database.dao.EntryDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class HeartFailureDatabaseModule(appContext: Context) {
    /**
     * The database is built eagerly when the module is constructed. On a schema version change
     * with no migration, Room drops and recreates the tables, which erases stored credentials and
     * entries.
     */
    private val database: HeartFailureDatabase =
        Room.databaseBuilder(
                appContext,
                HeartFailureDatabase::class.java,
                "hearth_failure_db"
            )
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun providesCredentialsDao(): CredentialsDao = database.credentialsDao()

    @Singleton
    @Provides
    fun providesEntryDao(): EntryDao = database.entryDao()
}
