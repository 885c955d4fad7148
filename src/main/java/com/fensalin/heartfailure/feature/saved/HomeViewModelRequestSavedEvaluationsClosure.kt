/*
 * Handles the result of a saved-evaluations request for HomeViewModel. A failure goes to the
 * model's handleFailure. A successful list is stored on the model unchanged and also turned into
 * display items with parsed dates and fallback names.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.util.parseTimestamp
import com.szg_tech.hearthfailure.R

class HomeViewModelRequestSavedEvaluationsClosure(val model: HomeViewModel) :
    (Either<Failure, List<SavedEvaluation>>) -> Unit {

    override fun invoke(it: Either<Failure, List<SavedEvaluation>>) {

        it.either(model::handleFailure) { savedEvaluationList ->

            model.savedEvaluationList.value = savedEvaluationList

            // Each display item keeps the id, sex flag and age, and parses the creation timestamp.
            model.evaluationList.postValue(savedEvaluationList.map {

                EvaluationListItem(
                    it.id,
                    it.isMale,
                    it.age,
                    it.createdDate.parseTimestamp(),
                    // Unnamed evaluations fall back to a generic label
                    if (it.name.isNullOrEmpty()) model.context.getString(R.string.evaluated) else it.name
                )
            })
        }
    }

}
