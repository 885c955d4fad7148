package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents the response when evaluation compute request is made.
data class EvaluationResponse (
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "message")
    val message: String? = null,
    /* A list of evaluation outputs. */
    @Json(name = "Outputs")
    val outputs: List<EvaluationGroup>?
) {
    fun isSuccessful(): Boolean = status == BaseResponse.CODE_SUCCEED
}
