/*
 * Moshi model of the email confirmation reply; the JSON Data field is exposed as userId.
 */
package com.fensalin.heartfailure.feature.auth

import com.squareup.moshi.Json

data class ConfirmEmailResponse(
    @field:Json(name = "Succeeded") val succeeded: Boolean,
    @field:Json(name = "Message") val message: String?,
    @field:Json(name = "Errors") val errors: String?,
    @field:Json(name = "Data") val userId: String?
)
