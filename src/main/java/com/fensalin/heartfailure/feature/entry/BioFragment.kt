/*
 * Shows the demographics entry screen using the shared evaluation layout and an EntryViewModel
 * prepared with the bio item source. initializeViewModel sends field items to renderFields. It
 * also loads any saved evaluation from the navigation arguments and sets the toolbar to show
 * either a back button or a close button. Confirming saves the values, then validates them, and
 * opens the draft screen only if validation passes. Backing out either returns up the stack or
 * asks whether to discard the draft.
 */
package com.fensalin.heartfailure.feature.entry

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.szg_tech.hearthfailure.R

class BioFragment : EvaluationFragment() {

    /**
     * Read from the navigation arguments; it stays false when none are passed, so onBackPressed
     * then shows the discard dialog.
     */
    private var editFromDraft: Boolean = false

    override fun layoutId(): Int = R.layout.fragment_evaluation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text =
            getString(R.string.Demographics)

        hideProgress()

        requireView().findViewById<ImageView>(R.id.toolbar_menu_home_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_reset_icon).gone()
    }

    override fun initializeViewModel() {
        entryViewModel =
            ViewModelProvider(this, viewModelFactory).get(EntryViewModel::class.java).also {
                it.prepareSource(false, ItemRepository.BIO_ID)
                observe(it.fieldItems, ::renderFields)
            }

        // When there are no arguments, this method neither sets the visibility of the back and
        // close buttons nor attaches their listeners.
        arguments?.let { args ->
            val navArgs = BioFragmentArgs.fromBundle(args)
            // Loads a saved evaluation only when the arguments carry one.
            navArgs.savedEvaluationItem?.let { entryViewModel.loadSavedEvaluation(it) }
            editFromDraft = navArgs.editFromDraft

            // Coming from the draft, back just navigates up and nothing is discarded; otherwise
            // close goes through onBackPressed.
            if (editFromDraft) {
                requireView().findViewById<ImageView>(R.id.toolbar_back_button).visible()
                requireView().findViewById<ImageView>(R.id.toolbar_close_button).gone()
                requireView().findViewById<ImageView>(R.id.toolbar_back_button)
                    .setOnClickListener { findNavController().navigateUp() }
            } else {
                requireView().findViewById<ImageView>(R.id.toolbar_back_button).gone()
                requireView().findViewById<ImageView>(R.id.toolbar_close_button).visible()
                requireView().findViewById<ImageView>(R.id.toolbar_close_button)
                    .setOnClickListener { this.onBackPressed() }
            }
        }
    }

    override fun onConfirmClick() {
        // Validation runs inside the save callback, so it checks the values that were just saved.
        entryViewModel.saveValues {
            entryViewModel.validateBio { isValid ->
                if (isValid) {
                    val action = BioFragmentDirections.goToDraftFragment()
                    findNavController().navigate(action)
                } else {
                    showErrorMessage(getString(R.string.bio_validation))
                }
            }
        }
    }

    fun onBackPressed() {
        when {
            editFromDraft -> {
                findNavController().navigateUp()
            }
            else -> {
                showDiscardDraftDialog {
                    // Entries are removed first, and the graph destination switches to saved
                    // evaluations only in the removal callback.
                    entryViewModel.removeEntries {
                        setGraphDestinationSavedEvaluations()
                    }
                }
            }
        }
    }
}
