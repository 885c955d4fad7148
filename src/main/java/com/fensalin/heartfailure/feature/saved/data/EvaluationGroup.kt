package com.fensalin.heartfailure.feature.saved.data

import com.squareup.moshi.Json

// Represents a named group of evaluation output fields.
data class EvaluationGroup (
    /* The group name to which the fields belong. */
    @field:Json(name = "groupname")
    val groupName: String,
    /* The fields associated with the group. */
    @field:Json(name = "fields")
    val evaluationGroupFields: List<EvaluationGroupField>
)
