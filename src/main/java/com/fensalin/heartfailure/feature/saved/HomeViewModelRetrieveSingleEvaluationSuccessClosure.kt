/*
 * Logs a debug line when a single saved evaluation has been retrieved, without reading it.
 */
package com.fensalin.heartfailure.feature.saved

import timber.log.Timber

object HomeViewModelRetrieveSingleEvaluationSuccessClosure :
    (SavedEvaluation) -> Unit {

    override fun invoke(savedEvaluation: SavedEvaluation) {
        Timber.d("saved evaluation retrieved")
    }

}
