/*
 * Handles a save result: on failure it posts Failure.CantSave to the view model, and on success it
 * empties currentValueList and then runs onSuccess.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either

internal class EntryViewModelSaveValuesClosure(
        private val viewModel: EntryViewModel,
        private val onSuccess: () -> Unit
) : (Either<Failure, Unit>) -> Unit {
    override fun invoke(it: Either<Failure, Unit>) {
        it.either({
            viewModel.failure.postValue(Failure.CantSave)
        }, {
            // The values are cleared only on success, so a failed save leaves them in place.
            viewModel.currentValueList = mutableMapOf()
            onSuccess()
        })
    }
}
