/*
 * Confirms an email by calling the auth API with a caller-supplied URL, wrapped in safeWebRequest.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.web.safeWebRequest
import javax.inject.Inject

class ConfirmEmailUseCase @Inject constructor(
    private val authService: AuthService
) : UseCase<ConfirmEmailResponse, ConfirmEmailUseCase.Params>() {
    class Params(val url: String)

    /**
     * A Failure passes through unchanged. On Success, the value from result() is rewrapped in a
     * new Either.Success typed as ConfirmEmailResponse.
     */
    override suspend fun run(params: Params): Either<Failure, ConfirmEmailResponse> =
        when (val result = safeWebRequest {
            authService.authApi.confirmEmail(params.url)
        }) {
            is Either.Failure -> result
            is Either.Success -> Either.Success(result.result())
        }
}
