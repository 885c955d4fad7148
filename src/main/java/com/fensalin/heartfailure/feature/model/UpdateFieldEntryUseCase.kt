/*
 * Saves a batch of field entries, each taken as given, flipped between "true" and "false", or
 * forced to "true". Blank values are deleted and the rest inserted in one call. Then, for each
 * toggled field, it walks up the parent chain and marks "chk" parents as "true" when any child
 * holds an active value.
 */
package com.fensalin.heartfailure.feature.model

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import javax.inject.Inject

class UpdateFieldEntryUseCase @Inject constructor(
    private val entryDao: EntryDao,
    private val itemRepository: ItemRepository,
) : UseCase<Unit, List<UpdateFieldEntryUseCase.Params>>() {

    override suspend fun run(params: List<Params>): Either<Failure, Unit> {
        val entities = params.map {
            if (it.toggle) {
                val entry = entryDao.getEntry(fieldId = it.fieldId)
                // A missing entry, or any value other than "true", becomes "true".
                val newValue = if (entry?.value == "true") "false" else "true"
                if (it.loadEvaluation) {
                    EntryEntity(fieldId = it.fieldId, value = "true")
                } else {
                    EntryEntity(fieldId = it.fieldId, value = newValue)
                }
            } else {
                // A null value becomes "", so this field's entry is deleted below.
                EntryEntity(fieldId = it.fieldId, value = it.value.orEmpty())
            }
        }

        entities.filter { it.value.isBlank() }.forEach {
            entryDao.delete(it.fieldId)
        }

        val valids = entities.filter { it.value.isNotBlank() }
        entryDao.insertEntry(*valids.toTypedArray())

        // Auto-check any parents (but not siblings) that might have been
        // "Allowed" by the check action
        params.filter { it.toggle }.forEach {
            autoCheckAncestors(it.fieldId)
        }

        return Either.Success(Unit)
    }

    private fun autoCheckAncestors(fieldId: Int) {
        val parent = itemRepository.getParent(fieldId)
        // The walk ends when there is no parent or its apiKey is null; a non-blank key not
        // starting with "chk" also ends it.
        val apiKey = parent?.apiKey ?: return
        if (apiKey.isBlank()) {
            autoCheckAncestors(parent.id)
        } else if (apiKey.startsWith("chk")) {
            val hasActiveSibling = parent.children.orEmpty().any {
                val entry = entryDao.getEntry(it.id)
                entry != null && entry.value != "" && entry.value != "false"
            }
            if (hasActiveSibling) {
                // A parent is only ever set here, never cleared.
                entryDao.insertEntry(EntryEntity(fieldId = parent.id, value = "true"))
            }
            autoCheckAncestors(parent.id)
        }
    }

    class Params(val fieldId: Int, val toggle: Boolean = false, val value: String? = null, val loadEvaluation: Boolean = false)
}
