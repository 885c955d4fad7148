package com.fensalin.heartfailure.feature.save

import com.squareup.moshi.Json

data class SaveEvaluationRequest (
    @Json(name = "forHf") val forHf: Boolean,
    @Json(name = "Name") val name: String,
    @Json(name = "IsPAH") val isPah: Boolean,
    @Json(name = "Age") val age: Int,
    @Json(name = "Gender") val gender: Int,
    @Json(name = "SBP") val sbp: Int,
    @Json(name = "DBP") val dbp: Int,
    @Json(name = "Inputs") val inputs: String,
    @Json(name = "EvaluationID") val evaluationId: Int?,
    @Json(name = "Diagnostics") val diagnostics: String?,
    @Json(name = "Assessment") val assessment: String?,
    @Json(name = "Therapeutics") val therapeutics: String?,
    @Json(name = "ICD") val icd: String?,
    @Json(name = "References") val references: String?
)
