package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents a single field associated with an evaluation group.
data class EvaluationGroupField (
    /* The 'par' value of the evaluation field. */
    @field:Json(name = "par")
    val par: String,
    /* The 'val' value of the evaluation field. */
    @field:Json(name = "val")
    val value: String
)
