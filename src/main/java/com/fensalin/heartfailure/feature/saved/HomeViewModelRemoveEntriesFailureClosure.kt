/*
 * Forwards a failure from removing entries to the view model's handleFailure as a (Failure) ->
 * Unit callback.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure

internal class HomeViewModelRemoveEntriesFailureClosure(
    private val model: HomeViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        model.handleFailure(failure)
    }
}
