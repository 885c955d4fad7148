/*
 * Handles the result of loading the user's gender and age by forwarding a success to the view
 * model's userNameGenderAndAge.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either

internal class EntryViewModelLoadGenderAndAgeClosure(
        private val viewModel: EntryViewModel
) : (Either<Failure, GenderAndAge>) -> Unit {
    override fun invoke(result: Either<Failure, GenderAndAge>) {
        // A failure is ignored here, and a success posts the name, male flag and age together as
        // one Triple.
        result.either({}, {
            viewModel.userNameGenderAndAge.postValue(Triple(it.name, it.isMale, it.age))
        })
    }
}
