/*
 * Fetches all saved evaluations from the remote API through safeWebRequest. It returns the list as
 * a success, or passes the request's failure through unchanged.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.web.safeWebRequest

import javax.inject.Inject

class RetrieveEvaluationsUseCase @Inject constructor(private val evaluationService: EvaluationService) :
    UseCase<List<SavedEvaluation>, RetrieveEvaluationsUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<SavedEvaluation>> {

        return when (val either = safeWebRequest { evaluationService.evaluationApi.retrieveSavedEvaluations() }) {
            is Either.Success -> Either.Success(either.result()?.evaluations ?: emptyList())
            is Either.Failure -> either
        }

    }

    class Params
}
