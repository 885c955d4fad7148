/*
 * Keeps the entry screen's state (shown category, draft mode, search text, expanded rows and typed
 * but unsaved values) and rebuilds the FieldItem tree from the ItemRepository field model through
 * render, which posts to the LiveData fields. Stored values come from the EntryDao LiveData,
 * observed forever from the first prepareSource call until onCleared; each emission replaces
 * entryValues and renders again. Writes go through use cases and never call render themselves, so
 * the rows change when the observed entries emit. render does nothing until a category id has been
 * set.
 */
package com.fensalin.heartfailure.feature.entry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fensalin.heartfailure.core.platform.BaseViewModel
import com.fensalin.heartfailure.core.util.Constants
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import com.fensalin.heartfailure.feature.model.Field
import com.fensalin.heartfailure.feature.model.FieldParser
import com.fensalin.heartfailure.feature.model.IsHMSEntrySelectedUseCase
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.fensalin.heartfailure.feature.model.UpdateFieldEntryUseCase
import com.fensalin.heartfailure.feature.saved.DeleteAllEntriesUseCase
import com.fensalin.heartfailure.feature.saved.SavedEvaluation
import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem
import com.fensalin.heartfailure.feature.saved.data.EvaluationResponse
import com.szg_tech.hearthfailure.BuildConfig
import javax.inject.Inject

/** Maps the field model and the stored entries of the shown category (or of the draft) to FieldItems, and edits the entries. */
class EntryViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
    private val updateFieldEntryUseCase: UpdateFieldEntryUseCase,
    private val getNameGenderAndAgeUseCase: GetNameGenderAndAgeUseCase,
    internal val computeEvaluationUseCase: ComputeEvaluationUseCase,
    private val saveEvaluationUseCase: SaveEvaluationUseCase,
    private val validateBioUseCase: ValidateBioUseCase,
    private val validateRequiredFieldsUseCase: ValidateRequiredFieldsUseCase,
    private val deleteAllEntriesUseCase: DeleteAllEntriesUseCase,
    private val isHMSEntrySelectedUseCase: IsHMSEntrySelectedUseCase,
    private val resetCategoryUseCase: ResetCategoryUseCase,
    private val entryDao: EntryDao
) : BaseViewModel() {

    /**
     * Rows of the shown category, or in draft mode the selected root categories; set with
     * postValue, so observers see them asynchronously.
     */
    val fieldItems = MutableLiveData<List<FieldItem>>()
    /**
     * Header item of the current category, with its parent's id as groupId; not posted in draft
     * mode.
     */
    val category = MutableLiveData<FieldItem?>()
    /**
     * The neighbour after the current category given the selected fields, or null when there is
     * none.
     */
    val nextCategory = MutableLiveData<FieldItem?>()
    val userNameGenderAndAge = MutableLiveData<Triple<String?, Boolean?, Int?>>()

    /** Typed values not yet written to the entries */
    var currentValueList: MutableMap<Int, String> = mutableMapOf()

    /**
     * In draft mode render lists the selected root categories instead of the children of
     * categoryId, but categoryId must still be non-null.
     */
    private var isDraft = false
    /**
     * Null until prepareSource gets an id or loadForCategory runs; prepareSource with a null id
     * keeps the previous one.
     */
    private var categoryId: Int? = null
    /**
     * Null means no search; blank text is stored as null.
     */
    private var searchText: String? = null
    /**
     * Id of the evaluation last loaded by loadSavedEvaluation; a repeat call with the same id
     * returns early, a different id loads again.
     */
    private var loadedEvaluationId: Int? = null
    /**
     * Ids of expanded rows, kept across renders and category changes; only toggleExpanded changes
     * them.
     */
    private val expandedIds = mutableSetOf<Int>()

    /**
     * Stored value per field id, replaced whole on each emission; with duplicate field ids
     * associate keeps the last one.
     */
    private var entryValues = mapOf<Int, String>()
    /**
     * The DAO LiveData, created once so that the observer is registered once.
     */
    private var entries: LiveData<List<EntryEntity>>? = null
    /**
     * A null list is treated as empty, which clears every stored value shown.
     */
    private val entriesObserver = Observer<List<EntryEntity>?> { list ->
        entryValues = list.orEmpty().associate { it.fieldId to it.value }
        render()
    }

    fun prepareSource(isDraft: Boolean = false, categoryId: Int? = null) {
        this.isDraft = isDraft
        categoryId?.let { this.categoryId = it }
        // Only the first call creates the query and attaches the observer; later calls just switch
        // mode and category and render.
        if (entries == null) {
            entries = entryDao.getEntries().also { it.observeForever(entriesObserver) }
        }
        render()
    }

    fun loadForCategory(categoryId: Int) {
        this.categoryId = categoryId
        // A new category drops any search, so its full children are shown.
        searchText = null
        render()
    }

    fun searchBy(text: String) {
        searchText = text.takeIf { it.isNotBlank() }
        render()
    }

    fun clearSearchResults() {
        searchText = null
        render()
    }

    fun toggleExpanded(fieldItem: FieldItem) {
        // remove returns false when the id was absent, so one call both collapses and expands.
        if (!expandedIds.remove(fieldItem.id)) expandedIds.add(fieldItem.id)
        render()
    }

    fun toggleSelection(fieldId: Int) {
        updateEntries(listOf(UpdateFieldEntryUseCase.Params(fieldId, toggle = true)))
    }

    /** Toggles the option and clears the other options of its parent */
    fun selectOption(fieldId: Int) {
        // Other option fields under the same parent get an empty value and this one is toggled,
        // all in one call; non-option children are left alone. Example: options 11, 12, 13 and
        // selectOption(12) sends 11 → "", 13 → "", then toggle 12. When no parent is found only
        // the toggle is sent.
        val siblings = itemRepository.getOptionsForId(fieldId)?.children.orEmpty()
            .filter { it is Field.OptionField && it.id != fieldId }
        updateEntries(siblings.map { UpdateFieldEntryUseCase.Params(it.id, value = "") } +
                UpdateFieldEntryUseCase.Params(fieldId, toggle = true))
    }

    fun updateFieldWithText(fieldItem: FieldItem, value: String) {
        // Only buffers the text; nothing is written or rendered until saveValues. Buffered values
        // take precedence over stored ones in toFieldItem.
        currentValueList[fieldItem.id] = value
    }

    fun setEmptyValue(fieldItem: FieldItem) {
        // An empty value is saved as "", which toFieldItem then shows as no value.
        currentValueList[fieldItem.id] = ""
    }

    fun saveValues(onSuccess: () -> Unit) {
        // Sends every buffered value, changed or not, in one update; the buffer itself is not
        // cleared here.
        currentValueList.map { (id, value) -> UpdateFieldEntryUseCase.Params(id, value = value) }.let {
            updateFieldEntryUseCase(it, EntryViewModelSaveValuesClosure(this, onSuccess))
        }
    }

    /**
     * Moves to the neighbour and returns it; with no neighbour the state stays as it is and null
     * is returned.
     */
    fun goToNextCategory(): Field? = neighbours().second?.also { loadForCategory(it.id) }

    fun goToPreviousCategory(): Field? = neighbours().first?.also { loadForCategory(it.id) }

    /**
     * Selected fields are those whose stored value is exactly "true"; the current id may be null.
     */
    private fun neighbours() =
        itemRepository.getNeighbours(categoryId, entryValues.filterValues { it == "true" }.keys.toList())

    fun resetCategoryValues() {
        // Without a current category, or one the repository cannot find, nothing is reset.
        val category = categoryId?.let { itemRepository.getCategoryById(it, null) } ?: return
        // Ids taken from itemRepository.toList over the category's children are dropped from the
        // buffer before the stored values are reset, so no typed value reappears over the reset
        // one.
        val ids = itemRepository.toList(category.children.orEmpty()).keys.toList()
        ids.forEach { currentValueList.remove(it) }
        resetCategoryUseCase(ResetCategoryUseCase.Params(ids)) { it.either(::handleFailure) {} }
    }

    /** Selects the heart-specialist category and opens it */
    fun loadHeartSpecialistCategory() {
        // Writes "true" as a value rather than a toggle, so an already selected category stays
        // selected; the category opens only after the write succeeds.
        updateFieldEntryUseCase(listOf(UpdateFieldEntryUseCase.Params(BuildConfig.HS_ID, value = "true"))) {
            it.either(::handleFailure) { loadForCategory(BuildConfig.HS_ID) }
        }
    }

    fun isHSMSelected(isHMSEntrySelected: (Boolean) -> Unit) {
        isHMSEntrySelectedUseCase(Unit, EntryViewModelIsHSMSelectedClosure(isHMSEntrySelected))
    }

    fun validateBio(isBioValid: (valid: Boolean) -> Unit) {
        validateBioUseCase(Unit, EntryViewModelValidateBioClosure(isBioValid))
    }

    fun validateRequiredFields(allRequiredFieldPresent: (Boolean) -> Unit) {
        validateRequiredFieldsUseCase(Unit, EntryViewModelValidateRequiredFieldsClosure(allRequiredFieldPresent))
    }

    fun loadGenderAndAge() {
        // Field ids are looked up by API key; a field the repository lacks gives a null id.
        val params = GetNameGenderAndAgeUseCase.Params(
            itemRepository.getFieldIdByApiKey(Constants.NAME_API_KEY)?.id,
            itemRepository.getFieldIdByApiKey(Constants.GENDER_API_KEY)?.id,
            itemRepository.getFieldIdByApiKey(Constants.AGE_API_KEY)?.id
        )
        getNameGenderAndAgeUseCase(params, EntryViewModelLoadGenderAndAgeClosure(this))
    }

    /** Replaces the entries with the saved evaluation's demographics and inputs, once per evaluation */
    fun loadSavedEvaluation(savedEvaluation: SavedEvaluation) {
        if (loadedEvaluationId == savedEvaluation.id) return
        loadedEvaluationId = savedEvaluation.id
        val bio = savedEvaluation.run {
            mapOf(
                Constants.NAME_API_KEY to name, Constants.GENDER_API_KEY to gender.toString(),
                Constants.AGE_API_KEY to age.toString(), Constants.SBP_API_KEY to sbp.toString(),
                Constants.DBP_API_KEY to dbp.toString()
            )
        }.mapNotNull { (apiKey, value) -> itemRepository.getFieldIdByApiKey(apiKey)?.let { EntryEntity(it.id, value) } }
        // Demographics come first, then the parsed inputs; "true" values become toggles marked
        // loadEvaluation, all others are written as values.
        val params = (bio + FieldParser().fromInputs(savedEvaluation.inputs)).map {
            if (it.value == "true") UpdateFieldEntryUseCase.Params(it.fieldId, toggle = true, loadEvaluation = true)
            else UpdateFieldEntryUseCase.Params(it.fieldId, value = it.value)
        }
        // Clears the buffer so typed values do not override the loaded ones.
        currentValueList = mutableMapOf()
        // The loaded values are written only after every stored entry has been deleted; a failed
        // delete writes nothing.
        deleteAllEntriesUseCase(Unit) { deleted ->
            deleted.either(::handleFailure) { updateEntries(params) }
        }
    }

    fun uploadEntries(withHSFlag: Boolean, renderEntries: (List<EvaluationGroupItem>?) -> Unit) {
        // Buffered values are saved first; the flag and callback go to the closure that runs on
        // success.
        saveValues(EntryViewModelUploadEntriesClosure(this, withHSFlag, renderEntries))
    }

    fun mapToItems(response: EvaluationResponse): List<EvaluationGroupItem> =
        response.outputs.orEmpty().map { group ->
            EvaluationGroupItem(group.groupName, group.evaluationGroupFields.joinToString("\n") {
                // Each output group becomes one item whose fields are joined by newlines, with
                // "par: value" or just the value when par is blank. Example: ("EF", "35") and ("",
                // "Stable") give "EF: 35\nStable". Null outputs give an empty list.
                if (it.par.isBlank()) it.value else "${it.par}: ${it.value}"
            })
        }

    fun saveEvaluation(forHF: Boolean, success: (isSuccess: Boolean, errorMsg: String?) -> Unit) {
        saveEvaluationUseCase(SaveEvaluationUseCase.Params(forHF), EntryViewModelSaveEvaluationClosure(this, success))
    }

    fun removeEntries(entriesDeleted: () -> Unit) {
        // Buffer cleared before the stored entries are deleted, so no typed value survives the
        // removal.
        currentValueList = mutableMapOf()
        deleteAllEntriesUseCase(Unit, EntryViewModelRemoveEntriesClosure(this, entriesDeleted))
    }

    /**
     * True when any item is neither a category nor a checkable category; an empty list gives
     * false.
     */
    fun doesCategoryItemsContainAtLeastOneNoneCategoryItem(items: List<FieldItem>) =
        items.any { it.type != ItemType.Category && it.type != ItemType.CheckableCategory }

    private fun updateEntries(params: List<UpdateFieldEntryUseCase.Params>) {
        updateFieldEntryUseCase(params) { it.either(::handleFailure) {} }
    }

    private fun render() {
        val id = categoryId ?: return
        val rootId = ItemRepository.ROOT_CATEGORIES_ID
        // Draft mode shows root children whose stored value is "true", sorted by order with the
        // root as groupId; category and nextCategory are not posted.
        if (isDraft) {
            val selected = itemRepository.getCategoryById(rootId, null)?.children.orEmpty()
                .filter { entryValues[it.id] == "true" }
            fieldItems.postValue(selected.sortedBy { it.order }.map { it.toFieldItem(rootId) })
            return
        }
        val search = searchText
        val items = if (search == null) {
            itemRepository.getCategoryById(id, null)?.children.orEmpty().sortedBy { it.order }.map { it.toFieldItem(id) }
        } else {
            // In search results a parent's title is the heading only when it differs from the
            // previous match's parent. Example: matches A, B under P and C under Q give headings
            // P, none, Q. Matches keep the repository's order.
            var lastParentId: Int? = null
            itemRepository.getCategoryById(id, search)?.children.orEmpty().map { field ->
                val parent = itemRepository.getParent(field.id)
                field.toFieldItem(parent?.id, parent?.title.takeIf { parent?.id != lastParentId })
                    .also { lastParentId = parent?.id }
            }
        }
        fieldItems.postValue(items)
        category.postValue(itemRepository.getCategoryById(id, null)?.toFieldItem(itemRepository.getParent(id)?.id))
        nextCategory.postValue(neighbours().second?.let { it.toFieldItem(itemRepository.getParent(it.id)?.id) })
    }

    private fun Field.toFieldItem(parentId: Int?, heading: String? = null): FieldItem {
        // The buffer wins over the stored value; an empty string counts as no value.
        val value = (currentValueList[id] ?: entryValues[id])?.takeIf { it.isNotEmpty() }
        val isContainer = this is Field.CategoryField || this is Field.GroupField
        return FieldItem(
            id = id,
            name = if (required == true) "* ${title.orEmpty()}" else title.orEmpty(),
            hint = hint,
            value = value,
            type = itemType(),
            hasConditions = (this is Field.IntegerField || this is Field.DoubleField) && !children.isNullOrEmpty(),
            isValid = value?.let { itemRepository.validateValue(id, it) } ?: true,
            isExpanded = expandedIds.contains(id),
            children = children.takeIf { this !is Field.CategoryField }?.sortedBy { it.order }
                ?.map { it.toFieldItem(id) }?.takeIf { it.isNotEmpty() },
            min = when (this) {
                is Field.IntegerField -> min?.toString()
                is Field.DoubleField -> min?.toString()
                else -> null
            },
            max = when (this) {
                is Field.IntegerField -> max?.toString()
                is Field.DoubleField -> max?.toString()
                else -> null
            },
            heading = heading,
            categoryHasValue = if (isContainer) {
                // For categories and groups: true when any id from itemRepository.toList over the
                // children has a stored value that is neither blank nor "false"; buffered values
                // are not consulted.
                itemRepository.toList(children.orEmpty()).keys.any { entryValues[it].let { v -> !v.isNullOrBlank() && v != "false" } }
            } else null,
            groupId = parentId,
            order = order
        )
    }

    private fun Field.itemType() = when (this) {
        is Field.CategoryField -> if (apiKey?.startsWith("chk") == true) ItemType.CheckableCategory else ItemType.Category
        is Field.BooleanField -> ItemType.Boolean
        is Field.TextField -> ItemType.Text
        is Field.GroupField -> ItemType.Group
        is Field.OptionField -> ItemType.Option
        is Field.BinaryOptionField -> ItemType.BinaryOption
        is Field.IntegerField -> ItemType.Integer
        is Field.DoubleField -> ItemType.Double
        is Field.SeparatorField -> ItemType.Separator
    }

    override fun onCleared() {
        // observeForever has no lifecycle, so the observer must be removed here or the DAO
        // LiveData keeps a reference to this view model.
        entries?.removeObserver(entriesObserver)
        super.onCleared()
    }
}
