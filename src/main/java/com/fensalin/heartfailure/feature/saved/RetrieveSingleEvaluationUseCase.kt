/*
 * Fetches one saved evaluation by its id from the remote API through safeWebRequest. It wraps the
 * response in a success or forwards the failure.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.web.safeWebRequest

import javax.inject.Inject

class RetrieveSingleEvaluationUseCase @Inject constructor(private val evaluationService: EvaluationService) :
    UseCase<SavedEvaluation, RetrieveSingleEvaluationUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, SavedEvaluation> {

        return when (val either =
            safeWebRequest { evaluationService.evaluationApi.retrieveSavedEvaluationById(params.id) }) {
            is Either.Success -> Either.Success(either.result())
            is Either.Failure -> either
        }

    }

    class Params(val id: Int)
}
