package com.fensalin.heartfailure.feature.auth

import com.squareup.moshi.Json

data class ConfirmEmailResponse(
    @Json(name = "Succeeded") val succeeded: Boolean,
    @Json(name = "Message") val message: String?,
    @Json(name = "Errors") val errors: String?,
    @Json(name = "Data") val userId: String?
)
