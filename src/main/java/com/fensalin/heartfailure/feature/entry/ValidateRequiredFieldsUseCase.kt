/*
 * Checks that stored entries cover the required bio fields and the required fields of one physical
 * exam sub-category, returning Success(true) or Failure.BioInvalid. It reads every entry from
 * EntryDao and the field tree from ItemRepository, collects the values of matching entries, then
 * compares the collected count with the number of required fields.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.szg_tech.hearthfailure.BuildConfig

import javax.inject.Inject

class ValidateRequiredFieldsUseCase @Inject constructor(
    private val dao: EntryDao,
    private val itemRepository: ItemRepository
) : UseCase<Boolean, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Boolean> {
        val entries = dao.getEntryList()
        // Holds one value per matching entry, null values included, and only its size is used.
        val insertedRequiredIds = mutableListOf<Any?>()
        // Only direct children of the first bio category that are flagged required == true are
        // taken.
        val bioRequiredFields =
            itemRepository.getBioCategory().first().children?.filter { it.required == true }
        // Required children of the physical exam sub-category with id 5041
        val physicalRequiredFields =
            itemRepository.getCategoryById(BuildConfig.PHYSICAL_EXAM_ID, null)?.children?.filter { field ->
                field.id == 5041
            }?.first()?.children?.filter { it.required == true }
        // Each entry whose fieldId equals a required id adds one value, so two entries for the
        // same field add two.
        bioRequiredFields?.forEach { required ->
            entries?.forEach { entry ->
                if (required.id == entry.fieldId) {
                    insertedRequiredIds.add(entry.value)
                }
            }
        }

        physicalRequiredFields?.forEach { req ->
            entries?.forEach { entry ->
                if (req.id == entry.fieldId) {
                    insertedRequiredIds.add(entry.value)
                }
            }
        }

        // For example, 3 required bio fields and 2 required physical fields give 5, and success
        // needs exactly 5 matches; a null list counts as 0.
        val insertedSize = (bioRequiredFields?.size ?: 0) + (physicalRequiredFields?.size ?: 0)
        return if (insertedRequiredIds.size == insertedSize) {
            Either.Success(true)
        } else Either.Failure(Failure.BioInvalid)
    }
}
