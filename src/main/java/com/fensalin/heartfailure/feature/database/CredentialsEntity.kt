/*
 * Room entity for the credentials table, with one row per username because username, not id, is
 * the primary key.
 */
package com.fensalin.heartfailure.feature.database

import androidx.room.Entity

@Entity(
    tableName = "credentials",
    primaryKeys = [
        "username"
    ]
)
data class CredentialsEntity(
    val id: String,
    val username: String,
    val email: String,
    val password: String,
    val isVerified: Boolean,
    val token: String
)
