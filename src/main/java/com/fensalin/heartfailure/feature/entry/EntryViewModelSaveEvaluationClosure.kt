/*
 * Handles the result of saving an evaluation and reports it through success as a flag and an error
 * message.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.feature.saved.data.EvaluationResponse

internal class EntryViewModelSaveEvaluationClosure(
        private val viewModel: EntryViewModel,
        private val success: (isSuccess: Boolean, errorMsg: String?) -> Unit
) : (Either<Failure, EvaluationResponse>) -> Unit {
    override fun invoke(it: Either<Failure, EvaluationResponse>) {
        // A failure goes to handleFailure and does not call success. Status "ERROR", matched
        // exactly, reports false with the message, or "Unknown error!" if null. Any other status
        // reports true with an empty message.
        it.either(viewModel::handleFailure, { evaluationResponse ->
            if (evaluationResponse.status == "ERROR")
                success(false, evaluationResponse.message ?: "Unknown error!")
            else
                success(true, "")
        })
    }
}
