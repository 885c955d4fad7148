/*
 * Plain value holding an evaluation id, a sex flag, age, timestamp and name.
 */
package com.fensalin.heartfailure.feature.saved

data class EvaluationListItem(
    val evaluationId: Int,
    val isMale: Boolean,
    val age: Int,
    val timestamp: String,
    val name: String
)
