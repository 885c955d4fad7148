/*
 * Holds a field tree loaded from a fixed URL and answers lookups over it. loadModel must succeed
 * first. It builds a root category with id 0 from the top-level fields other than BIO_ID, plus a
 * flat id-to-field map of every loaded field at any depth, BIO subtree included. Id lookups use
 * the map, while parent, neighbour and root-category searches walk the tree from root, so fields
 * under BIO have no parent there. Because root is lateinit, methods that read it throw before the
 * first successful load.
 */
package com.fensalin.heartfailure.feature.model

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.web.safeWebRequest
import com.fensalin.heartfailure.feature.auth.AuthService
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ItemRepository @Inject constructor(private val authService: AuthService) {
    companion object {
        const val ITEMS_URL = "https://www.cardio-data.example/jsonfiles/heart-check.json"
        const val ROOT_CATEGORIES_ID = 0
        const val BIO_ID = 1
    }

    private val fieldsAsMap = mutableMapOf<Int, Field>()
    private lateinit var root: Field.CategoryField

    /**
     * Fetches (categories) fields from a server
     * Returns an error if a failure occurred, success if field model is loaded
     */
    suspend fun loadModel(): Either<Failure, Unit> {
        return safeWebRequest { authService.authApi.getFieldsModel(ITEMS_URL) }.either({ Either.Failure(it) }
        ) { loadedItems ->
            val fieldInList = loadedItems.filter { it.id != BIO_ID }
            root = Field.CategoryField(ROOT_CATEGORIES_ID, children = fieldInList)
            // Clearing first means a reload drops ids that are absent from the new response.
            fieldsAsMap.clear()
            fieldsAsMap.putAll(toList(loadedItems))
            Timber.d("Loaded items count: ${loadedItems.size}")
            Either.Success(Unit)
        }
    }

    fun getParent(fieldId: Int): Field? {
        return getParent(root, fieldId)
    }

    private fun getParent(startingNode: Field?, fieldId: Int?): Field? {
        // Checks only direct children, then searches depth-first, so the first matching branch
        // wins; returns root for a top-level field.
        if (startingNode?.children.orEmpty().any { it.id == fieldId }) {
            return startingNode
        }
        startingNode?.children?.forEach { category ->
            getParent(category, fieldId)?.let {
                return it
            }
        }
        return null
    }

    fun getNeighbours(fieldId: Int?, populatedFields: List<Int>): Pair<Field?, Field?> {
        val previous = getNeighbour(fieldId, populatedFields, false)
        val next = getNeighbour(fieldId, populatedFields, true)
        return previous to next
    }

    private fun getNeighbour(fieldId: Int?, populatedFields: List<Int>, directionForward: Boolean): Field? {
        val currentField = getField(fieldId) ?: return null
        val parent = getParent(root, fieldId) ?: return null
        // A non-category field, or one not found among the sibling categories, takes its neighbour
        // from its parent one level up.
        val siblings = getSelectedCategories(fieldId, parent.children.orEmpty(), populatedFields) ?: return getNeighbour(
            parent.id,
            populatedFields,
            directionForward
        )
        val previous = if (directionForward) {
            getNext(currentField, siblings)
        } else {
            getPrevious(currentField, siblings)
        }
        // For example, siblings ordered 1, 2, 3 with the current field at 3: forward finds
        // nothing, so the search repeats with the parent's id. It ends with null once getField or
        // getParent fails.
        return previous ?: getNeighbour(parent.id, populatedFields, directionForward)
    }

    /**
     * Returns the sibling categories of the current field, limited to populated ones when the field is populated
     * @return null if the field is not among the sibling categories
     */
    private fun getSelectedCategories(
        fieldId: Int?,
        list: List<Field>,
        populatedFields: List<Int>
    ): List<Field.CategoryField>? {
        val categories = list.filterIsInstance<Field.CategoryField>()
        if (categories.none { it.id == fieldId }) {
            return null
        }
        return if (populatedFields.contains(fieldId)) {
            categories.filter { populatedFields.contains(it.id) }
        } else {
            categories
        }
    }

    private fun getNext(field: Field, siblings: List<Field.CategoryField>): Field.CategoryField? {
        // Needs a strictly greater order, so a sibling with an equal order is skipped in both
        // directions.
        return siblings.sortedBy { it.order }.find { it.order > field.order }
    }

    private fun getPrevious(field: Field, siblings: List<Field.CategoryField>): Field.CategoryField? {
        val categories = siblings.sortedByDescending { it.order }
        return categories.find { it.order < field.order }
    }

    fun getCategoryById(id: Int, filterValue: String?): Field.CategoryField? {
        if (filterValue != null) {
            // With a filter, returns a new category under the same id, holding a flat list of all
            // matching descendants, not the field itself. If the id is not in the map, the filter
            // is ignored.
            getField(id)?.let { field ->
                val filteredFields = toList(field.children.orEmpty()).values.toList().filter {
                    (it.title?.lowercase(Locale.getDefault())?.contains(filterValue.lowercase(Locale.getDefault())) == true
                            || it.hint?.lowercase(Locale.getDefault())?.contains(filterValue.lowercase(Locale.getDefault())) == true)
                }
                return Field.CategoryField(id, children = filteredFields)
            }
        }
        return if (id != ROOT_CATEGORIES_ID) {
            getField(id) as? Field.CategoryField
        } else {
            root
        }
    }

    /**
     * Converts Items to Map<field_id, item>. Recursively traverses all sub item's children.
     */
    fun toList(fields: List<Field>): Map<Int, Field> {
        val map = mutableMapOf<Int, Field>()
        fields.forEach {
            // If a descendant repeats an id, it overwrites its ancestor, because children are
            // added after the parent.
            map[it.id] = it
            map.putAll(toList(it.children.orEmpty()))
        }
        return map
    }

    private fun getField(it: Int?): Field? {
        return it?.let { fieldsAsMap[it] }
    }

    fun getOptionsForId(id: Int): Field? {
        return getParent(root, id)
    }

    fun validateValue(fieldId: Int, value: String): Boolean {
        val field = getField(fieldId) ?: return false
        return when (field) {
            is Field.IntegerField -> {
                // Both bounds are exclusive and min is required. With min 0 and max 10, "5"
                // passes, while "0", "10" and a null min fail.
                val value = value.toIntOrNull() ?: return false
                if (field.max?.let { value >= it } == true) {
                    return false
                } else if (value <= field.min ?: return false) {
                    return false
                } else true
            }
            is Field.DoubleField -> {
                val value = value.toDoubleOrNull() ?: return false
                if (field.max?.let { value >= it } == true) {
                    return false
                } else if (value <= field.min ?: return false) {
                    return false
                } else true
            }
            else -> true
        }
    }

    fun getFieldList(): Collection<Field> {
        return fieldsAsMap.values
    }

    fun getFieldIdByApiKey(apiKey: String): Field? {
        // Returns the first match in map insertion order, which is the load order.
        return fieldsAsMap.values.find { it.apiKey == apiKey }
    }

    fun getBioCategory(): List<Field> {
        // Keys equal the field ids, so this list has at most one element.
        return fieldsAsMap.values.filter { it.id == BIO_ID }
    }

    fun getRootCategory(fieldId: Int): Field.CategoryField? {
        val field = getField(fieldId) ?: return null
        // For the chain A > B > C with A top-level, C's parent B is not top-level, so B is checked
        // and A returned. A top-level category returns itself through the fallback.
        val parent = getParent(root, fieldId) ?: return field as? Field.CategoryField
        if (isFieldRootCategory(parent.id)) {
            return parent as? Field.CategoryField
        }
        return getRootCategory(parent.id) ?: field as? Field.CategoryField
    }

    private fun isFieldRootCategory(fieldId: Int): Boolean {
        // Parsed as (count ?: 0) > 0: true only when root has a direct child with this id.
        return root.children?.count { it.id == fieldId } ?: 0 > 0
    }
}
