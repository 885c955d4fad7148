/*
 * Picks the screen to show after app start and publishes it through nextStep. Login is chosen when
 * no stored token exists; otherwise the fields model is loaded, giving Home on success and Login
 * on failure.
 */
package com.fensalin.heartfailure.feature.initial

import androidx.lifecycle.MutableLiveData

import com.fensalin.heartfailure.core.platform.BaseViewModel
import com.fensalin.heartfailure.feature.auth.LoadFieldsModelUseCase
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao

import javax.inject.Inject

import timber.log.Timber

class InitialViewModel @Inject constructor(
    private val credentialsDao: CredentialsDao,
    private val loadFieldsModelUseCase: LoadFieldsModelUseCase
) : BaseViewModel() {

    /**
     * Only written with postValue, which can be called from any thread.
     */
    val nextStep: MutableLiveData<NextStep> = MutableLiveData()

    fun decideOnNextStep() {
        val token = credentialsDao.getCredentials()?.token
        // A missing credentials row, a null token and an empty token all lead to Login.
        if (token.isNullOrEmpty()) {
            nextStep.postValue(NextStep.Login)
        } else {
            loadFieldsModelUseCase(Unit) { result ->
                result.either(
                    {
                        Timber.e("Could not load fields model from backend!")
                        nextStep.postValue(NextStep.Login)
                    },
                    {
                        nextStep.postValue(NextStep.Home)
                    }
                )
            }
        }
    }


    sealed class NextStep {
        object Login : NextStep()
        object Home : NextStep()
    }
}
