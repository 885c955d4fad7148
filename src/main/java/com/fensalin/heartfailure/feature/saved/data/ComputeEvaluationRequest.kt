package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents the request needed when evaluation compute request is made.
data class ComputeEvaluationRequest(
    /* Whether the evaluation is for a pulmonary arterial hypertension case. */
    @field:Json(name = "isPAH")
    val isPAH: Boolean,
    /* Specifies if evaluation output is for heart failure analysis. */
    @field:Json(name = "forHF")
    val forHF: Boolean,
    /* Recorded user gender. */
    @field:Json(name = "gender")
    val gender: Int,
    /* Recorded user age. */
    @field:Json(name = "age")
    val age: Int,
    @field:Json(name = "SBP")
    val sbp: Int,
    @field:Json(name = "DBP")
    val dbp: Int,
    /* The serialized text of all input fields. */
    @field:Json(name = "inputs")
    val inputs: String,
    /* The associated user reference ID. */
    @field:Json(name = "UserId")
    val userId: String,
    @field:Json(name = "Platform")
    val platform: String = "Android"
)
