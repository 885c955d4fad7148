/*
 * Lets the data package refer to SavedEvaluation by another name.
 */
package com.fensalin.heartfailure.feature.saved.data

import com.fensalin.heartfailure.feature.saved.SavedEvaluation

typealias SavedEvaluationItem = SavedEvaluation
