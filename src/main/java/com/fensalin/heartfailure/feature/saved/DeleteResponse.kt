/*
 * Holds the server's reply to a delete request, mapping the JSON keys stat and msg to its fields.
 */
package com.fensalin.heartfailure.feature.saved

import com.squareup.moshi.Json

class DeleteResponse(
    @field:Json(name = "stat") val status: String,
    @field:Json(name = "msg") val message: String
) {
    /**
     * The comparison ignores case, so "ok" also counts as success.
     */
    fun isSuccessful() = status.equals(CODE_SUCCEED, true)

    companion object {
        const val CODE_SUCCEED = "OK"
    }
}
