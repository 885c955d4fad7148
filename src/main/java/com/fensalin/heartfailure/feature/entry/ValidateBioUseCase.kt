/*
 * Checks the demographics category: each required child field needs a non-blank stored entry that
 * the item repository accepts. Any miss, or a model without that category, gives BioInvalid, so a
 * result is never Success(false).
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.model.ItemRepository
import javax.inject.Inject

/** Every required demographics field has a valid entry. */
class ValidateBioUseCase @Inject constructor(
    private val dao: EntryDao,
    private val itemRepository: ItemRepository
) : UseCase<Boolean, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Boolean> {
        // Only the first category that getBioCategory returns is checked.
        val bio = itemRepository.getBioCategory().firstOrNull() ?: return Either.Failure(Failure.BioInvalid)
        // If a field id repeats, associate keeps the last entry's value.
        val entries = dao.getEntryList().orEmpty().associate { it.fieldId to it.value }
        // Only required == true counts, so null and false are optional; a category with no
        // required children passes, since all is true on an empty list.
        val valid = bio.children.orEmpty().filter { it.required == true }.all { field ->
            entries[field.id]?.takeIf { it.isNotBlank() }?.let { itemRepository.validateValue(field.id, it) } == true
        }
        return if (valid) Either.Success(true) else Either.Failure(Failure.BioInvalid)
    }
}
