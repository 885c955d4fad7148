/*
 * Runs one registration call and keeps the email when it succeeds. run wraps the auth API call in
 * safeWebRequest, which yields an Either. On Success, LoginHelper stores the request's email using
 * the application context, and then the response is returned.
 */
package com.fensalin.heartfailure.feature.auth.register

import android.content.Context

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.util.LoginHelper
import com.fensalin.heartfailure.core.web.safeWebRequest
import com.fensalin.heartfailure.feature.auth.AuthService

import javax.inject.Inject

class RegisterUseCase  @Inject
constructor(private val authService: AuthService, private val context: Context)
    : UseCase<RegisterResponse, RegisterUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, RegisterResponse> {
        val result = safeWebRequest {
            authService.authApi.register(params.registerRequest)
        }
        if (result is Either.Success) {
            LoginHelper.saveEmailForLogin(context.applicationContext, params.registerRequest.email)
            return Either.Success(result.result())
        }
        // Any non-Success result skips the email save and reaches the caller exactly as
        // safeWebRequest returned it.
        return result
    }

    class Params(val registerRequest: RegisterRequest)
}
