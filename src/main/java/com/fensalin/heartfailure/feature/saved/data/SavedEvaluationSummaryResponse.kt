package com.fensalin.heartfailure.feature.saved.data

// Represents the user's saved evaluation summary.
data class SavedEvaluationSummaryResponse (
    /* Gets list of registered evaluations if any. */
    val evaluationList: List<SavedEvaluationItem>? = null
) {
    override fun toString() = "SavedEvaluationSummaryResponse{evals=$evaluationList}"
}
