package com.fensalin.heartfailure.feature.auth.register

import com.squareup.moshi.Json

data class RegisterRequest (
    @Json(name = "Email")val email:String,
    @Json(name = "UserName")val username :String ,
    @Json(name = "Password")val password:String,
    @Json(name = "ConfirmPassword")val confirmPassword:String
)
