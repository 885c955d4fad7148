package com.fensalin.heartfailure.feature.saved

import com.squareup.moshi.Json

// Represents the list of the user's saved evaluations.
data class SavedEvaluationsResponse(
    @field:Json(name = "evaluations")
    val evaluations: List<SavedEvaluation>?
)
