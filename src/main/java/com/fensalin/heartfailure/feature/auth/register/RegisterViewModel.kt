/*
 * Builds a registration request from the four form fields, runs the registration use case and
 * reports the outcome: a successful response fires registrationSuccess, while a failed call or a
 * response marked unsuccessful goes to handleFailure.
 */
package com.fensalin.heartfailure.feature.auth.register

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.exception.SingleLiveEvent
import com.fensalin.heartfailure.core.platform.BaseViewModel

import javax.inject.Inject

class RegisterViewModel @Inject constructor(val registerUseCase: RegisterUseCase): BaseViewModel() {

    val registrationSuccess : SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun register(email: String, username: String, password: String, confirmPassword: String) {
        registerUseCase(RegisterUseCase.Params(RegisterRequest(email, username, password, confirmPassword))){
            it.either(::handleFailure) { response ->
                if (response.succeeded) {
                    // postValue is the LiveData setter that may be called from any thread.
                    registrationSuccess.postValue(true)
                } else {
                    // errors is preferred over message, and an empty string is sent when both are
                    // null.
                    handleFailure(Failure.ServerErrorWithMessage(response.errors ?: response.message ?: "", 200))
                }
            }
        }
    }
}
