/*
 * Holds a user record that Moshi maps from JSON by the capitalised key names; roles and token may
 * be null.
 */
package com.fensalin.heartfailure.feature.auth.login

import com.squareup.moshi.Json

data class UserData(
    @field:Json(name = "Id") val id: String,
    @field:Json(name = "UserName") val username: String,
    @field:Json(name = "Email") val email: String,
    @field:Json(name = "Roles") val roles: List<String>?,
    @field:Json(name = "IsVerified") val isVerified: Boolean,
    @field:Json(name = "JWToken") val token: String?
)
