/*
 * Loads the item model through ItemRepository, as a use case with no input and no output value. It
 * returns the repository's Either result straight to the caller.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.model.ItemRepository
import javax.inject.Inject

class LoadFieldsModelUseCase @Inject constructor(private val itemRepository: ItemRepository) :
    UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Unit> {
        return itemRepository.loadModel()
    }
}
