package com.fensalin.heartfailure.feature.auth.login

import com.squareup.moshi.Json

data class UserData(
    @Json(name = "Id") val id: String,
    @Json(name = "UserName") val username: String,
    @Json(name = "Email") val email: String,
    @Json(name = "Roles") val roles: List<String>?,
    @Json(name = "IsVerified") val isVerified: Boolean,
    @Json(name = "JWToken") val token: String?
)
