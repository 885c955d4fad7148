/*
 * Holds the data for saving an evaluation, serialized by Moshi, with each property written under
 * the JSON key named in its annotation, so the Kotlin names can change without changing the keys
 * sent.
 */
package com.fensalin.heartfailure.feature.save

import com.squareup.moshi.Json

/**
 * Properties typed Int? or String? may be null, while every other property must be given a value
 * at construction.
 */
data class SaveEvaluationRequest (
    @field:Json(name = "forHf") val forHf: Boolean,
    @field:Json(name = "Name") val name: String,
    @field:Json(name = "IsPAH") val isPah: Boolean,
    @field:Json(name = "Age") val age: Int,
    @field:Json(name = "Gender") val gender: Int,
    @field:Json(name = "SBP") val sbp: Int,
    @field:Json(name = "DBP") val dbp: Int,
    @field:Json(name = "Inputs") val inputs: String,
    @field:Json(name = "EvaluationID") val evaluationId: Int?,
    @field:Json(name = "Diagnostics") val diagnostics: String?,
    @field:Json(name = "Assessment") val assessment: String?,
    @field:Json(name = "Therapeutics") val therapeutics: String?,
    @field:Json(name = "ICD") val icd: String?,
    @field:Json(name = "References") val references: String?
)
