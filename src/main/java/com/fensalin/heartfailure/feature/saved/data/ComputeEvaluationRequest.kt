package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents the request needed when evaluation compute request is made.
data class ComputeEvaluationRequest(
    /* Whether the evaluation is for a pulmonary arterial hypertension case. */
    @Json(name = "isPAH")
    val isPAH: Boolean,
    /* Specifies if evaluation output is for heart failure analysis. */
    @Json(name = "forHF")
    val forHF: Boolean,
    /* Recorded user gender. */
    @Json(name = "gender")
    val gender: Int,
    /* Recorded user age. */
    @Json(name = "age")
    val age: Int,
    @Json(name = "SBP")
    val sbp: Int,
    @Json(name = "DBP")
    val dbp: Int,
    /* The serialized text of all input fields. */
    @Json(name = "inputs")
    val inputs: String,
    /* The associated user reference ID. */
    @Json(name = "UserId")
    val userId: String,
    @Json(name = "Platform")
    val platform: String = "Android"
)
