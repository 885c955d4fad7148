/*
 * Sends credentials through the use case, flags success in observable data and routes failures to
 * the inherited handleFailure.
 */
package com.fensalin.heartfailure.feature.auth.login

import androidx.lifecycle.MutableLiveData
import com.fensalin.heartfailure.core.platform.BaseViewModel
import javax.inject.Inject

class LoginViewModel @Inject constructor(val loginUseCase: LoginUseCase) : BaseViewModel() {

    val userIsLoggedIn: MutableLiveData<Boolean> = MutableLiveData()

    fun login(email: String, password: String) {
        loginUseCase(LoginUseCase.Params(LoginRequest(email, password))) {
            // postValue lets this callback run off the main thread.
            it.either(::handleFailure) { userIsLoggedIn.postValue(true) }
        }
    }
}
