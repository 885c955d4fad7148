/*
 * Shows a list of root categories the user can toggle, backed by EntryViewModel, whose observed
 * fieldItems reach the adapter through renderCategories. Tapping a row asks the view model to
 * toggle the selection rather than changing the adapter directly, so the adapter only shows state
 * that comes back through the observed list. Both the back button and the confirm button leave the
 * screen only when the physical-exam category is selected or BuildConfig.isHF is set; otherwise a
 * blocking warning dialog appears. The toolbar shadow is hidden while the first row is fully
 * visible or the list is empty.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.fensalin.heartfailure.feature.saved.VerticalSpaceDecoration
import com.szg_tech.hearthfailure.BuildConfig
import com.szg_tech.hearthfailure.R

class CategoryPickerFragment : BaseFragment() {
    private lateinit var entryViewModel: EntryViewModel

    private lateinit var categoryPickerAdapter: CategoryPickerAdapter

    override fun layoutId(): Int = R.layout.fragment_evaluation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run first, because viewModelFactory is read when the view model is
        // created further down.
        appComponent.inject(this)

        view.findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            // The exit rule is to leave only if the selected categories include PHYSICAL_EXAM_ID,
            // or if the build has isHF set, which skips the check entirely; the confirm button
            // below repeats the same rule.
            val selectedCategories = categoryPickerAdapter.categories.filter { it.isSelected }
            val category = selectedCategories.firstOrNull { it.id == BuildConfig.PHYSICAL_EXAM_ID }

            if (category != null || BuildConfig.isHF) {
                findNavController().navigateUp()
            } else {
                showMinimumRequirementsDialog()
            }
        }
        view.findViewById<ScalableTextView>(R.id.toolbar_title).text = getString(R.string.symptoms)
        view.findViewById<ScalableButton>(R.id.confirm_button).setOnClickListener {
            val selectedCategories = categoryPickerAdapter.categories.filter { it.isSelected }
            val category = selectedCategories.firstOrNull { it.id == BuildConfig.PHYSICAL_EXAM_ID }

            if (category != null || BuildConfig.isHF) {
                findNavController().navigateUp()
            } else {
                showMinimumRequirementsDialog()
            }
        }

        val linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        view.findViewById<RecyclerView>(R.id.list).apply {
            // The adapter must exist before the view model is observed below, since
            // renderCategories writes straight into it.
            categoryPickerAdapter = CategoryPickerAdapter().apply {
                onItemClick = {
                    entryViewModel.toggleSelection(it.id)
                }
            }
            adapter = categoryPickerAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(VerticalSpaceDecoration(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The first row being fully visible hides the shadow; any other result,
                    // including RecyclerView.NO_POSITION for an empty list, falls to the else
                    // branch, where the item count decides.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        // scrolled to top
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    } else {
                        if (categoryPickerAdapter.itemCount == 0) {
                            requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                        } else {
                            requireView().findViewById<View>(R.id.toolbar_shadow).visible()
                        }
                    }
                }
            })
        }

        // The view model is scoped to this fragment, so the selection state lives as long as the
        // fragment does.
        entryViewModel = ViewModelProvider(this, viewModelFactory).get(EntryViewModel::class.java)
        entryViewModel.apply {
            prepareSource(false, ItemRepository.ROOT_CATEGORIES_ID)
            observe(fieldItems, ::renderCategories)
        }
    }

    /**
     * A null list is treated as empty, and the HS_ID category is dropped unless isHSMSelected
     * reports true. The adapter is set inside that callback, so the update may happen after this
     * method returns.
     */
    private fun renderCategories(categories: List<FieldItem>?) {
        (categories ?: emptyList()).let {
            entryViewModel.isHSMSelected { isHSMSelected ->
                categoryPickerAdapter.categories = if (isHSMSelected) it else it.filter { fieldItem ->
                    fieldItem.id != BuildConfig.HS_ID
                }
            }
        }
    }

    private fun showMinimumRequirementsDialog() {
        // A new dialog is built on each call. It is not cancelable and its negative button is
        // hidden, so the OK button is the only way to close it.
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.findViewById<ScalableTextView>(R.id.title).text = dialog.context.getString(R.string.warning)
        dialog.findViewById<ScalableTextView>(R.id.message).text = dialog.context.getString(R.string.category_picker_minimum_requirements)
        dialog.findViewById<ScalableButton>(R.id.positive_button).text = dialog.context.getString(R.string.ok)
        dialog.findViewById<ScalableButton>(R.id.negative_button).gone()
        dialog.findViewById<ScalableButton>(R.id.positive_button).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }
}
