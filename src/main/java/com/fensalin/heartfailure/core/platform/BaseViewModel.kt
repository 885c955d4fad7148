package com.fensalin.heartfailure.core.platform

import androidx.lifecycle.ViewModel
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.exception.SingleLiveEvent

/**
 * base view model for all our screens
 */
abstract class BaseViewModel: ViewModel() {
    var failure: SingleLiveEvent<Failure> = SingleLiveEvent()

    /**
     * to handle latest failure occurred in a view model
     */
    fun handleFailure(failure: Failure) {
        this.failure.postValue(failure)
    }
}
