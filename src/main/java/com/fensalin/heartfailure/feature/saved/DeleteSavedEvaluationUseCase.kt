/*
 * Deletes a saved evaluation on the server by its id, runs the call through safeWebRequest and
 * turns the reply into an Either.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.web.safeWebRequest

import javax.inject.Inject

class DeleteSavedEvaluationUseCase @Inject constructor(
    private val evaluationService: EvaluationService
) : UseCase<Unit, DeleteSavedEvaluationUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, Unit> {
        val result = safeWebRequest {
            evaluationService.evaluationApi.deleteEvaluationById(params.id)
        }
        // A request failure passes through unchanged. A reply whose status is not OK becomes
        // EvaluationNotDeletedError, so success needs both a completed call and an OK status.
        return when (result) {
            is Either.Failure -> result
            is Either.Success ->
                if (result.result().isSuccessful()) Either.Success(Unit)
                else Either.Failure(Failure.EvaluationNotDeletedError)
        }
    }

    class Params(val id: Int)

}
