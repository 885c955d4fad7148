/*
 * Logs a user in by sending the request through safeWebRequest, then turning the server's reply
 * into a Failure or a stored session. An unsuccessful reply becomes a message failure, preferring
 * the errors field over the message field. A successful reply with a token saves the email, stores
 * the credentials, then loads the model, whose result is returned.
 */
package com.fensalin.heartfailure.feature.auth.login

import android.content.Context
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.util.LoginHelper
import com.fensalin.heartfailure.core.web.safeWebRequest
import com.fensalin.heartfailure.feature.auth.AuthService
import com.fensalin.heartfailure.feature.database.CredentialsEntity
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.model.ItemRepository
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val authService: AuthService,
    private val itemRepository: ItemRepository,
    private val credentialsDao: CredentialsDao,
    private val context: Context
) : UseCase<Unit, LoginUseCase.Params>() {

    /**
     * A transport failure from safeWebRequest is returned unchanged; only a reply that arrived is
     * inspected further.
     */
    override suspend fun run(params: Params): Either<Failure, Unit> =
        when (val response = safeWebRequest { authService.authApi.login(params.loginRequest) }) {
            is Either.Failure -> response
            is Either.Success -> {
                val authResponse = response.result
                when {
                    !authResponse.succeeded -> {
                        // If both errors and message are null, the chain falls through to
                        // UnknownServerError.
                        authResponse.errors?.let {
                            Either.Failure(Failure.FailureWithMessage(authResponse.errors))
                        } ?: authResponse.message?.let {
                            Either.Failure(Failure.FailureWithMessage(authResponse.message))
                        } ?: Either.Failure(Failure.UnknownServerError)
                    }
                    else -> handleLogin(authResponse, params.loginRequest)
                }
            }
        }

    /**
     * A null reply gives UnknownServerError, and succeeded is checked again so the method is
     * correct when called on its own.
     */
    suspend fun handleLogin(authResponse: LoginResponse?, loginRequest: LoginRequest): Either<Failure, Unit> {
        return authResponse?.let {
            when {
                !authResponse.succeeded -> Either.Failure(Failure.IllegalValueFailure)
                else -> {
                    when {
                        // The null-safe chain is true when userData is null too, so the two !!
                        // below cannot throw.
                        authResponse.userData?.token.isNullOrEmpty() ->
                            Either.Failure(Failure.IllegalValueFailure)
                        else -> {
                            // The password is stored as an empty string; only the token and the
                            // account fields from the reply are kept.
                            LoginHelper.saveEmailForLogin(context.applicationContext, loginRequest.email)
                            val userData = authResponse.userData
                            credentialsDao.insertCredentials(
                                CredentialsEntity(
                                    id = userData!!.id, username = userData.username, email = loginRequest.email,
                                    password = "", isVerified = userData.isVerified,
                                    token = userData.token!!
                                )
                            )
                            // The credentials are already inserted, so a failure here fails the
                            // login while leaving them stored.
                            itemRepository.loadModel()
                        }
                    }
                }
            }
        } ?: Either.Failure(Failure.UnknownServerError)
    }

    class Params(val loginRequest: LoginRequest)
}
