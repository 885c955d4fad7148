/*
 * Registration payload that Moshi writes with each field under its capitalized JSON key: Email,
 * UserName, Password and ConfirmPassword.
 */
package com.fensalin.heartfailure.feature.auth.register

import com.squareup.moshi.Json

data class RegisterRequest (
    @field:Json(name = "Email")val email:String,
    @field:Json(name = "UserName")val username :String ,
    @field:Json(name = "Password")val password:String,
    @field:Json(name = "ConfirmPassword")val confirmPassword:String
)
