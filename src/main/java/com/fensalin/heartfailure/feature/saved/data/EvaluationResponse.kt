package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents the response when evaluation compute request is made.
data class EvaluationResponse (
    @field:Json(name = "status")
    val status: String? = null,
    @field:Json(name = "message")
    val message: String? = null,
    /* A list of evaluation outputs. */
    @field:Json(name = "Outputs")
    val outputs: List<EvaluationGroup>?
) {
    fun isSuccessful(): Boolean = status == BaseResponse.CODE_SUCCEED
}
