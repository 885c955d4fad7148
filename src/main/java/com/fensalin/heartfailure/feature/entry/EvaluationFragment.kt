/*
 * Shows one category's entry fields in a scrollable list and passes user input from the list to an
 * EntryViewModel, whose observed fields, category and next category are drawn back into the list,
 * toolbar and confirm button. Row events (expand, value, click, error message) come through the
 * default EventBus on the main thread, and only between onStart and onStop, because registration
 * is tied to those calls. Integer and Double values are range-checked before they are stored. An
 * out-of-range value schedules a delayed error per field name, and a later valid value for that
 * field cancels it. Values are saved on pause, when a scroll settles and on confirm, and confirm
 * can lead to an upload and navigation to computed results.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.hideKeyboard
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.showKeyboard
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.feature.model.ItemClickEvent
import com.fensalin.heartfailure.feature.saved.VerticalSpaceDecoration
import com.szg_tech.hearthfailure.BuildConfig
import com.szg_tech.hearthfailure.R
import kotlinx.android.synthetic.main.dialog_layout.*
import kotlinx.android.synthetic.main.fragment_evaluation.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so that subclasses such as BioFragment can override onConfirmClick and initializeViewModel
 * and keep their own toolbar behaviour.
 */
open class EvaluationFragment : BaseFragment() {

    /**
     * Set in initializeViewModel and used by almost every handler and listener below.
     */
    internal lateinit var entryViewModel: EntryViewModel

    private lateinit var fieldsAdapter: FieldAdapter

    /**
     * Created lazily on the main looper the first time an error is scheduled, so it stays null
     * until a value is first out of range.
     */
    private var errorHandler: Handler? = null
    /**
     * Holds at most one pending error runnable per field name, so a newer value can cancel or
     * replace the error that is waiting to show.
     */
    private val errorRunnableMap = mutableMapOf<String, Runnable>()

    override fun layoutId() = R.layout.fragment_evaluation

    data class ExpandEvent(val fieldItem: FieldItem)
    data class ValueEvent(val fieldItem: FieldItem, val value: String)
    /**
     * min and max are strings and are empty when the field has no bound.
     */
    data class ShowErrorMessageEvent(val name: String, val min: String, val max: String)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)

        /**
         * This changes the soft-input mode of the whole activity window, and nothing here restores
         * it.
         */
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        toolbar_menu_icon.gone()

        toolbar_menu_home_icon.visible()

        toolbar_back_button.setOnClickListener(EvaluationFragmentOnViewCreatedClosure(this))
        toolbar_menu_home_icon.setOnClickListener {
            findNavController().navigateUp()
        }

        toolbar_reset_icon.setOnClickListener { showResetCategoryDialog() }

        initializeViewModel()

        confirm_button.setOnClickListener { onConfirmClick() }

        val linearLayoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation =
                    LinearLayoutManager.VERTICAL
            }
        list.apply {
            adapter = FieldAdapter().also { fieldsAdapter = it }
            layoutManager = linearLayoutManager
            addItemDecoration(VerticalSpaceDecoration(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // The shadow is hidden when the list is at its top, meaning item 0 is fully
                    // visible, or when it has no items, and is shown otherwise.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        toolbar_shadow.gone()
                    } else if (fieldsAdapter.itemCount == 0) {
                        toolbar_shadow.gone()
                    } else {
                        toolbar_shadow.visible()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging shows the bottom shadow and idle hides it. Settling saves the
                    // current values, so values are also saved during scrolling and not only on
                    // pause or confirm.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            bottom_shadow.visible()
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            entryViewModel.saveValues(EvaluationFragmentOnScrollStateChangedClosure)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            bottom_shadow.gone()
                        }
                    }

                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        toolbar_search_icon.setOnClickListener {
            search_edit_text_container.visible()
            search_edit_text.showKeyboard()
        }

        search_edit_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit reruns the search with the whole current text, including when the
                // text is cleared to empty.
                entryViewModel.searchBy(s.toString())
            }
        })


        search_close_icon.setOnClickListener {
            // The close icon works in two steps. Pressing it with text present only clears the
            // text, which runs searchBy again through the watcher. Pressing it again with empty
            // text hides the search bar and keyboard and clears the results.
            if (search_edit_text.text.toString().isEmpty()) {
                search_edit_text_container.gone()
                search_edit_text.hideKeyboard()
                entryViewModel.clearSearchResults()
            } else {
                search_edit_text.setText("")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorMessageEvent(errorMessageEvent: ShowErrorMessageEvent) {

        // The leading "* " marker is stripped for display, so "* Weight" is shown as "Weight".
        showErrorMessage(
            errorMessageEvent.name.removePrefix("* "),
            errorMessageEvent.min,
            errorMessageEvent.max
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFieldItemValue(expandEvent: ExpandEvent) {
        entryViewModel.toggleExpanded(expandEvent.fieldItem)
    }

    /**
     * Debounces the error per field. Any runnable still pending for the same name is removed
     * before a new one is posted 2000 ms later. Typing "1", "15" and "150" into an out-of-range
     * field therefore shows one error, two seconds after the last keystroke.
     */
    private fun showError(fieldItem: FieldItem) {
        val errorMessageEvent =
            ShowErrorMessageEvent(fieldItem.name, fieldItem.min ?: "", fieldItem.max ?: "")

        if (errorHandler == null) {
            errorHandler = Handler(Looper.getMainLooper())
        }
        errorRunnableMap[fieldItem.name]?.let {
            errorHandler?.removeCallbacks(it)
        }
        val errorRunnable = EvaluationFragmentShowErrorClosure(errorMessageEvent)
        errorRunnableMap[fieldItem.name] = errorRunnable
        errorHandler?.postDelayed(errorRunnable, 2000)
    }

    /**
     * Both bounds must be non-null, or nothing is stored and no error is shown. If both bounds
     * parse as Int, the value must also parse as Int. Otherwise, for example "" or "72.5" with
     * bounds "1" and "300", setEmptyValue is called instead of a range check.
     */
    private fun saveValueOrShowError(fieldItem: FieldItem, currentValue: String) {
        fieldItem.min?.let { min ->
            fieldItem.max?.let { max ->
                min.toIntOrNull()?.let {
                    max.toIntOrNull()?.let {
                        currentValue.toIntOrNull()?.let { newValue ->
                            handleNumericValue(
                                newValue,
                                min.toInt(),
                                max.toInt(),
                                fieldItem,
                                currentValue
                            )
                        } ?: entryViewModel.setEmptyValue(fieldItem)
                    }
                } ?: min.toDoubleOrNull()?.let {
                    // Reached when the integer path yields null, for example with min "0.5" and
                    // max "10". Both bounds must then parse as Double, or the value is dropped
                    // silently.
                    max.toDoubleOrNull()?.let {
                        currentValue.toDoubleOrNull()?.let { newValue ->
                            handleNumericValue(
                                newValue,
                                min.toDouble(),
                                max.toDouble(),
                                fieldItem,
                                currentValue
                            )
                        } ?: entryViewModel.setEmptyValue(fieldItem)
                    }
                }
            }
        }
    }

    private fun handleNumericValue(
        value: Number,
        min: Number,
        max: Number,
        fieldItem: FieldItem,
        currentValue: String
    ) {
        // Bounds are inclusive and are compared as Double. With min 40 and max 200, the value 200
        // is accepted and 201 is not.
        if (!(value.toDouble() >= min.toDouble() && value.toDouble() <= max.toDouble())) {
            // With a two-digit minimum, a single typed digit is not reported as out of range yet
            if (min.toInt() > 9) {
                if (currentValue.length > 1) {
                    showError(fieldItem)
                } else {
                    errorRunnableMap[fieldItem.name]?.let {
                        errorHandler?.removeCallbacks(it)
                    }
                }
            } else {

                // With a minimum of 9 or less, every out-of-range value schedules an error, for
                // example "8" when the range is 1 to 5. A Double minimum is truncated first, so
                // 9.5 also takes this branch.
                showError(fieldItem)
            }
        } else {
            // Only in-range values are passed to the view model. Out-of-range text is never
            // forwarded here.
            entryViewModel.updateFieldWithText(fieldItem, currentValue)
            errorRunnableMap[fieldItem.name]?.let {
                errorHandler?.removeCallbacks(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFieldItemValue(valueEvent: ValueEvent) {
        // Only Integer and Double fields are range-checked. Every other type is stored as typed.
        when (valueEvent.fieldItem.type) {
            ItemType.Integer,
            ItemType.Double -> saveValueOrShowError(valueEvent.fieldItem, valueEvent.value)
            else -> entryViewModel.updateFieldWithText(valueEvent.fieldItem, valueEvent.value)
        }
    }

    /**
     * Returns true, and shows the heart-rate dialog, only for the two trigger ids set in
     * BuildConfig. The dialog is given a callback that loads the heart specialist category.
     */
    private fun showHRMDialog(fieldId: Int): Boolean {
        when (fieldId) {
            BuildConfig.HS_TRIGGER_ONE_ID,
            BuildConfig.HS_TRIGGER_TWO_ID,
            -> {
                showHeartRateManagementDialog { entryViewModel.loadHeartSpecialistCategory() }
                return true
            }
            else -> return false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFieldItemClick(itemClickEvent: ItemClickEvent) {

        // When isHF is true, the dialog appears only for an item that is not yet selected, and
        // handling always continues to the type switch below. When it is false, a trigger id shows
        // the dialog and stops all further handling of the click.
        when (BuildConfig.isHF) {
            true -> {
                if (!itemClickEvent.fieldItem.isSelected) {
                    showHRMDialog(itemClickEvent.fieldItem.id)
                }
            }
            false -> {
                if (showHRMDialog(itemClickEvent.fieldItem.id)) return
            }
            else -> {

            }
        }


        // CheckableCategory items either open as a category or toggle selection, depending on the
        // event's openCategory flag. Types not listed are ignored.
        when (itemClickEvent.fieldItem.type) {
            ItemType.Category -> entryViewModel.loadForCategory(itemClickEvent.fieldItem.id)
            ItemType.CheckableCategory -> if (itemClickEvent.openCategory) {
                entryViewModel.loadForCategory(itemClickEvent.fieldItem.id)
            } else {
                entryViewModel.toggleSelection(itemClickEvent.fieldItem.id)
            }
            ItemType.Option -> entryViewModel.selectOption(itemClickEvent.fieldItem.id)
            ItemType.Group,
            ItemType.Boolean,
            -> entryViewModel.toggleSelection(itemClickEvent.fieldItem.id)
            else -> {}
        }
    }

    internal open fun onConfirmClick() {
        // Saves first and hands the view model and this fragment to the closure, so whatever runs
        // after confirm sees the saved values.
        entryViewModel.saveValues(EvaluationFragmentOnConfirmClickClosure(entryViewModel, this))
    }

    fun uploadEntries(withHSFlag: Boolean) {
        // Progress stays visible until the upload callback runs. A null result only hides it and
        // leaves the user on this screen. A non-null list is passed as an array together with the
        // flag to the computed evaluation screen.
        showProgress()
        entryViewModel.uploadEntries(withHSFlag) {
            hideProgress()
            it?.let {
                val action =
                    EvaluationFragmentDirections.goToComputedEvaluationFragment().apply {
                        setEvaluationComputedList(it.toTypedArray())
                        setWithHSFlag(withHSFlag)
                    }
                findNavController().navigate(action)
            }
        }
    }

    internal open fun initializeViewModel() {
        entryViewModel = ViewModelProvider(this, viewModelFactory).get(EntryViewModel::class.java)
            .apply {
                // The source is prepared before the observers are attached and before a category
                // is loaded.
                prepareSource()
                observe(fieldItems, ::renderFields)
                observe(category, ::renderCategory)
                observe(nextCategory, ::renderNextCategory)
                observe(failure, this@EvaluationFragment::handleFailure)
            }
        // A category is loaded only when arguments exist. Without them the list stays as the view
        // model provides it.
        arguments?.let {
            val args = EvaluationFragmentArgs.fromBundle(it)
            val categoryId = args.categoryId
            entryViewModel.loadForCategory(categoryId)
        }
    }

    private fun renderNextCategory(nextCategory: FieldItem?) {
        // When there is no next category, the button offers to compute the evaluation instead of
        // naming the next step.
        confirm_button.text =
            nextCategory?.name ?: getString(R.string.compute_evaluation)
    }

    private fun renderCategory(category: FieldItem?) {
        toolbar_title.text = category?.name ?: getString(R.string.unknown)
    }

    internal fun renderFields(list: List<FieldItem>?) {
        val items = list ?: emptyList()
        fieldsAdapter.updateList(items)

        // BioFragment manages its own toolbar icons, so only this class shows or hides search and
        // reset here. Reset appears only when the view model reports at least one item that is not
        // a category.
        if (this !is BioFragment) {
            if (items.isNotEmpty()) {
                toolbar_search_icon.visible()
                if (entryViewModel.doesCategoryItemsContainAtLeastOneNoneCategoryItem(items)) {
                    toolbar_reset_icon.visible()
                } else {
                    toolbar_reset_icon.gone()
                }
            } else {
                toolbar_search_icon.gone()
                toolbar_reset_icon.gone()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending input is saved whenever the fragment leaves the foreground.
        entryViewModel.saveValues(EvaluationFragmentOnPauseClosure)
        requireView().hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop, so the @Subscribe handlers never
        // run while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun showResetCategoryDialog() {
        // May be null, in which case the message says "current main". The same nullable name is
        // passed to the confirm closure.
        val categoryName = entryViewModel.category.value?.name
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.title.text = dialog.context.getString(R.string.warning)
        dialog.message.text =
            String.format(
                getString(R.string.reset_category_message),
                categoryName ?: "current main"
            )
        dialog.positive_button.text = getString(R.string.clear_all)
        dialog.positive_button.setOnClickListener(
            EvaluationFragmentResetCategoryConfirmClosure(dialog, this, categoryName)
        )
        dialog.negative_button.text = (getString(R.string.cancel))
        dialog.negative_button.setOnClickListener(EvaluationFragmentResetCategoryCancelClosure(dialog))
        dialog.create()
        dialog.show()
    }
}
