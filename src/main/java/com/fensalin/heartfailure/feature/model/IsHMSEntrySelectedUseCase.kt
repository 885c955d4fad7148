/*
 * Gives true only when the category with id BuildConfig.HS_ID exists in the item model and its
 * stored entry is exactly "true"; it never fails.
 */
package com.fensalin.heartfailure.feature.model

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.szg_tech.hearthfailure.BuildConfig
import javax.inject.Inject

/** Whether the heart-specialist category is in the model and selected in the entries. */
class IsHMSEntrySelectedUseCase @Inject constructor(
    private val entryDao: EntryDao,
    private val itemRepository: ItemRepository
) : UseCase<Boolean, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Boolean> {
        // The model check runs first, so an entry left for a category absent from the model is
        // never read.
        val inModel = itemRepository.getCategoryById(BuildConfig.HS_ID, null) != null
        return Either.Success(inModel && entryDao.getEntry(BuildConfig.HS_ID)?.value == "true")
    }
}
