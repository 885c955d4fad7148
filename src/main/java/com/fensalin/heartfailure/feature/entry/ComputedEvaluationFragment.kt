/*
 * Shows a list of computed evaluation categories taken from the navigation arguments and lets the
 * user save the evaluation or discard the draft. onViewCreated sets up the toolbar, the save
 * button, the list and its scroll shadows. It then loads the argument array into the adapter, gets
 * EntryViewModel and observes its failures. Saving passes withHSFlag to saveEvaluation and keeps
 * the progress indicator up until the callback arrives. Success opens a dialog whose OK clears the
 * entries and moves the graph to saved evaluations. Failure opens a warning dialog showing the
 * returned message.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.saved.VerticalSpaceDecoration
import com.szg_tech.hearthfailure.R

class ComputedEvaluationFragment : BaseFragment() {
    /**
     * Assigned near the end of onViewCreated. The click lambdas that use it can only run after
     * that, so it is always set before use.
     */
    lateinit var entryViewModel: EntryViewModel
    /**
     * Set while the RecyclerView is built. The scroll listener and the argument loading read it,
     * so both must stay after the list setup.
     */
    private lateinit var evaluatedAdapter: ComputedEvaluationAdapter

    override fun layoutId(): Int {
        return R.layout.fragment_computed_evaluation
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before ViewModelProvider uses viewModelFactory further down.
        appComponent.inject(this)
        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_menu_home_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_back_button)
            .setOnClickListener {
                findNavController().navigateUp()
            }
        // The discard icon is made visible on this screen and wired to the discard flow.
        requireView().findViewById<ImageView>(R.id.toolbar_menu_discard_evaluation)
            .visible()
        requireView().findViewById<ImageView>(R.id.toolbar_menu_discard_evaluation)
            .setOnClickListener {
                showDiscardDraftDialog {
                    // Navigation happens only in removeEntries' completion callback, after the
                    // entries are removed.
                    entryViewModel.removeEntries {
                        setGraphDestinationSavedEvaluations()
                    }
                }
            }
        requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text = getString(R.string.evaluation)
        requireView().findViewById<ImageView>(R.id.toolbar_search_icon).gone()
        requireView().findViewById<ScalableTextView>(R.id.save_button).setOnClickListener {
            // Read at click time, and false when there is no arguments bundle.
            val hsFlag = arguments?.let {
                ComputedEvaluationFragmentArgs.fromBundle(it).withHSFlag
            } ?: false
            // Shown before the save starts. It is hidden first in the callback, and also by
            // handleFailure if the failure LiveData fires instead.
            showProgress()
            entryViewModel.saveEvaluation(hsFlag) {success, message ->
                hideProgress()
                if (success) {
                    // The success path builds a single-button confirmation dialog from the shared
                    // dialog_layout.
                    Dialog(requireContext(), R.style.DialogTheme)?.apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_layout)

                        findViewById<ScalableTextView>(R.id.title)?.apply {
                            text = context.getString(R.string.saved_evaluation_dialog_title)
                        }

                        findViewById<ScalableTextView>(R.id.message)?.apply {
                            text = context.getString(R.string.saved_evaluation_dialog_text)
                        }

                        findViewById<ScalableButton>(R.id.positive_button)?.apply {
                            text = context.getString(R.string.ok)
                        }

                        findViewById<ScalableButton>(R.id.negative_button)?.apply {
                            gone()
                        }

                        // OK clears the draft entries and closes the dialog at once. The graph
                        // switch waits for removeEntries to finish.
                        findViewById<ScalableButton>(R.id.positive_button)?.setOnClickListener {
                            entryViewModel.removeEntries {
                                setGraphDestinationSavedEvaluations()
                            }
                            dismiss()
                        }

                        findViewById<ScalableButton>(R.id.negative_button)?.setOnClickListener {
                            dismiss()
                        }

                        // Not cancelable, so the dialog can only be left through its button.
                        setCancelable(false)
                        create()
                        show()
                    }
                } else {
                    // The failure path reuses the same layout, showing the message string returned
                    // by saveEvaluation under a warning title.
                    Dialog(requireContext(), R.style.DialogTheme)?.apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_layout)

                        findViewById<ScalableTextView>(R.id.title)?.apply {
                            text = context.getString(R.string.warning)
                        }

                        findViewById<ScalableTextView>(R.id.message)?.apply {
                            text = message
                        }

                        findViewById<ScalableButton>(R.id.positive_button)?.apply {
                            text = context.getString(R.string.ok)
                        }

                        findViewById<ScalableButton>(R.id.negative_button)?.apply {
                            gone()
                        }

                        findViewById<ScalableButton>(R.id.positive_button)?.setOnClickListener {
                            dismiss()
                        }

                        setCancelable(false)
                        create()
                        show()
                    }
                }
            }
        }
        // Kept in a local so the scroll listener can ask it for the first completely visible
        // position.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.evaluated_list).apply {
            adapter = ComputedEvaluationAdapter()
            evaluatedAdapter = adapter as ComputedEvaluationAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(VerticalSpaceDecoration(requireContext()))
        }
        requireView().findViewById<View>(R.id.toolbar_shadow).gone()

        // Toolbar shadow shows once the list is scrolled off its top; bottom shadow shows while dragging.
        requireView().findViewById<RecyclerView>(R.id.evaluated_list).addOnScrollListener(
            object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // If the first item is fully visible the position is 0 and the shadow hides. Once
                // item 0 is partly scrolled off, the position is another value and the shadow
                // shows. An empty list yields no completely visible position, so the itemCount
                // check keeps the shadow hidden.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                } else {
                    if (evaluatedAdapter.itemCount == 0) {
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    } else {
                        requireView().findViewById<View>(R.id.toolbar_shadow).visible()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // States other than dragging and idle, such as settling after a fling, leave the
                // bottom shadow as it was.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        requireView().findViewById<View>(R.id.bottom_shadow).visible()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        requireView().findViewById<View>(R.id.bottom_shadow).gone()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        )

        // The argument array is copied into a list for the adapter. A missing bundle or null array
        // leaves the list empty.
        arguments?.let {
            ComputedEvaluationFragmentArgs.fromBundle(it).evaluationComputedList?.let {
                evaluatedAdapter.categories = it.toList()
            }
        }

        entryViewModel = ViewModelProvider(this, viewModelFactory).get(EntryViewModel::class.java)
        // Failures from the view model go to the override below.
        observe(entryViewModel.failure, ::handleFailure)

        requireView().findViewById<ConstraintLayout>(R.id.return_button_container).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Hides the progress shown by the save, so the indicator does not stay up after an error, and
     * then defers to the base handling.
     */
    override fun handleFailure(failure: Failure?) {
        hideProgress()
        super.handleFailure(failure)
    }
}
