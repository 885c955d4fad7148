/*
 * Login body that Moshi serializes under the JSON keys Email and Password.
 */
package com.fensalin.heartfailure.feature.auth.login

import com.squareup.moshi.Json

data class LoginRequest(
    @field:Json(name = "Email")
    val email: String,
    @field:Json(name = "Password")
    val password: String
)
