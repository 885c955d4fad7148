/*
 * Registration reply read by Moshi, where only succeeded is non-null and the JSON key Data fills
 * userId.
 */
package com.fensalin.heartfailure.feature.auth.register

import com.squareup.moshi.Json

data class RegisterResponse (
    @field:Json(name = "Succeeded")val succeeded:Boolean,
    @field:Json(name = "Message")val message:String?,
    @field:Json(name = "Errors")val errors:String?,
    @field:Json(name = "Data")val userId:String?
)
