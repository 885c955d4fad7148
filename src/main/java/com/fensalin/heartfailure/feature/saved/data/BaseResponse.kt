/*
 * Abstract base for responses whose JSON "stat" and "msg" keys Moshi maps into status and message.
 */
package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

abstract class BaseResponse (
    @field:Json(name = "stat")
    val status: String,
    @field:Json(name = "msg")
    val message: String
) {
    /**
     * Case-insensitive, so "ok" also counts as success.
     */
    fun isSuccessful(): Boolean = status.equals(CODE_SUCCEED, ignoreCase = true)

    companion object {
        const val CODE_SUCCEED = "OK"
    }
}
