/*
 * Handles the Either result of removing entries by routing a Failure to a closure given the model,
 * and success to one given this closure.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either

class HomeViewModelRemoveEntriesClosure(val model: HomeViewModel, val entriesDeleted: () -> Unit) :
    (Either<Failure, Unit>) -> Unit {

    override fun invoke(it: Either<Failure, Unit>) {
        it.either(HomeViewModelRemoveEntriesFailureClosure(model), HomeViewModelRemoveEntriesSuccessClosure(this))
    }

}
