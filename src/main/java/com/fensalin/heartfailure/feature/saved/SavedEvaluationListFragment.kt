/*
 * Shows the user's saved evaluations in a scrolling list fed by HomeViewModel, with a toolbar
 * search field, a popup menu (about, sign out, font size) and a bottom-sheet font-size picker.
 * onViewCreated sets up the toolbar and then calls initThisFragment. That method gets the view
 * model, subscribes to the evaluation list, e-mail and failure streams, builds the adapter and
 * RecyclerView, and wires the search and menu controls. It then asks for the e-mail and the
 * evaluations and shows progress; the render and failure callbacks hide progress and switch
 * between the list and the empty-state views. The search text watcher is attached only while the
 * fragment is resumed, and the font dialog marks the current size through setSelected.
 */
package com.fensalin.heartfailure.feature.saved

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.hideKeyboard
import com.fensalin.heartfailure.core.extension.isVisible
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.showKeyboard
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableEditTextView
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.core.util.TextSizeHelper
import com.fensalin.heartfailure.core.util.WebUtil
import com.fensalin.heartfailure.feature.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.szg_tech.hearthfailure.R

class SavedEvaluationListFragment : BaseFragment() {

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Injection runs first, before initThisFragment reads viewModelFactory to build the view
        // model.
        appComponent.inject(this)

        // keep the layout unchanged when the keyboard is shown
        activity?.window?.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        requireView().findViewById<ImageView>(R.id.toolbar_back_button).visible()
        requireView().findViewById<ImageView>(R.id.toolbar_close_button).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_search_icon).gone()
        requireView().findViewById<ConstraintLayout>(R.id.no_content_container).gone()
        requireView().findViewById<ConstraintLayout>(R.id.empty_search_container).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_menu_home_icon).gone()

        requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text = getString(R.string.evaluation_list_name)
        // The back button was made visible above and is hidden again here, so it ends up hidden.
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).gone()

        // The listener object keeps a reference to this fragment, so it can call back into it when
        // the add button is tapped.
        requireView().findViewById<FloatingActionButton>(R.id.add_evaluation).setOnClickListener(
            SavedEvaluationListFragmentOnViewCreatedClosure(this))

        initThisFragment()
    }

    /**
     * Assigned in initThisFragment; reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var homeViewModel: HomeViewModel

    /**
     * Also assigned in initThisFragment, and read both by renderEvaluationList and by the scroll
     * listener's empty-list check.
     */
    internal lateinit var adapter: SavedEvaluationsAdapter

    override fun layoutId(): Int = R.layout.fragment_saved_evaluation_list

    private fun showPopupMenu() {
        requireView().findViewById<LinearLayout>(R.id.popup_menu_root).visible()
    }

    private fun initPopupButtons() {
        // Tapping the menu's root layout, outside its entries, closes the menu.
        requireView().findViewById<LinearLayout>(R.id.popup_menu_root).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.popup_menu_root).gone()
        }

        requireView().findViewById<ScalableTextView>(R.id.popup_about_text).setOnClickListener {
            findNavController()
                .navigate(SavedEvaluationListFragmentDirections.goToAboutFragment())
        }

        requireView().findViewById<ScalableTextView>(R.id.popup_sign_out_text).setOnClickListener(SavedEvaluationListFragmentSignOutClosure(this))

        requireView().findViewById<ScalableTextView>(R.id.popup_font_size).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                displayFontSizeDialog()
            }
        })
    }

    private fun renderPopupEmail(email: String?) {
        requireView().findViewById<ScalableTextView>(R.id.popup_email_text).text = email
    }

    /**
     * Any failure from the view model ends the progress indicator, goes through the base handling,
     * and then shows the no-content view whatever the failure was.
     */
    private fun onRetrieveSavedEvaluationsFailed(failure: Failure?) {
        hideProgress()
        super.handleFailure(failure)

        // set up no evaluations container view
        requireView().findViewById<ConstraintLayout>(R.id.no_content_container).visible()
    }

    /**
     * A null list shows the empty state like a failure does. A list, even an empty one, is always
     * handed to the adapter so earlier rows are replaced. Every delivered list also collapses the
     * search field, so an open search closes when new data arrives.
     */
    private fun renderEvaluationList(evaluations: List<EvaluationListItem>?) {
        hideProgress()

        if (evaluations != null) {

            // hide the no evaluations container view
            requireView().findViewById<ConstraintLayout>(R.id.no_content_container).gone()
            // hide the evaluation search container view
            requireView().findViewById<ConstraintLayout>(R.id.empty_search_container).gone()

            adapter.setItems(evaluations)

            // An empty list hides the search icon, since there is nothing to search, and shows the
            // no-content view; a non-empty list shows the icon.
            if (evaluations.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.toolbar_search_icon).gone()
                requireView().findViewById<ConstraintLayout>(R.id.no_content_container).visible()
                requireView().findViewById<ConstraintLayout>(R.id.search_edit_text_container).gone()
            } else {
                requireView().findViewById<ImageView>(R.id.toolbar_search_icon).visible()
                requireView().findViewById<ConstraintLayout>(R.id.no_content_container).gone()
                requireView().findViewById<ConstraintLayout>(R.id.search_edit_text_container).gone()
            }

        } else {
            // set up no evaluations container view
            requireView().findViewById<ConstraintLayout>(R.id.no_content_container).visible()
            requireView().findViewById<ImageView>(R.id.toolbar_search_icon).gone()

            // hide the evaluation search container view
            requireView().findViewById<ConstraintLayout>(R.id.empty_search_container).gone()
        }
    }

    /**
     * A single watcher instance is created with the fragment so that onPause removes the same
     * object that onResume added; a fresh instance would not be found and removed.
     */
    private val searchTextWatcher = SavedEvaluationListFragmentSearchTextWatcherClosure(this)

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so search edits are not processed while the fragment is
        // paused.
        requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text)?.addTextChangedListener(searchTextWatcher)
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text)?.removeTextChangedListener(searchTextWatcher)
    }

    /**
     * Called from outside this class. An open popup menu takes the first back press; only a second
     * press, with the menu closed, leaves the screen.
     */
    fun onBackPressed() {

        if (requireView().findViewById<LinearLayout>(R.id.popup_menu_root).isVisible) {
            requireView().findViewById<LinearLayout>(R.id.popup_menu_root).gone()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun initThisFragment() {
        // The provider is scoped to this fragment, so the view model is not shared with the
        // activity or with other fragments.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        observe(homeViewModel.evaluationList, ::renderEvaluationList)
        observe(homeViewModel.userEmail, ::renderPopupEmail)
        observe(homeViewModel.failure, ::onRetrieveSavedEvaluationsFailed)

        adapter = SavedEvaluationsAdapter()
        adapter.setInfoItem(homeViewModel.getInfoCell())
        // Rows carry only an id. The full saved evaluation is looked up in the view model and
        // passed to the bio screen; if no evaluation is found, an error message is shown instead
        // of navigating.
        adapter.setOnItemClick {  evaluationListItem ->

            val savedEvaluation = homeViewModel.getSavedEvaluationById(evaluationListItem.evaluationId)

            savedEvaluation?.let {
                findNavController().navigate(SavedEvaluationListFragmentDirections.goToBioFragment().setSavedEvaluationItem(it))
            } ?: showErrorMessage("Cannot open this evaluation.")
        }
        // The header cell supplies a URL, which is opened against the hosting activity.
        adapter.setOnHeaderItemClick {
            WebUtil().openUrl(it, requireActivity())
        }

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.evaluation_list).apply {
            this.adapter = this@SavedEvaluationListFragment.adapter
            this.layoutManager = layoutManager

            this.addItemDecoration(VerticalSpaceDecoration(requireContext()))

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // Returns 0 when the first row is fully shown, that is, when the list is at
                    // its top. It returns RecyclerView.NO_POSITION (-1) when no row is fully
                    // visible.
                    val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // The toolbar shadow is hidden at the top or when the list is empty. Otherwise
                    // it is shown; for example, with row 3 first on screen the shadow appears, and
                    // after scrolling back to row 0 it goes away.
                    if (firstPosition == 0) {
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    } else if (this@SavedEvaluationListFragment.adapter.getItemCount() == 0) {
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    } else {
                        requireView().findViewById<View>(R.id.toolbar_shadow).visible()
                    }
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView, newState: Int
                ) {
                    // The bottom shadow shows while the user drags and hides when scrolling stops.
                    // SCROLL_STATE_SETTLING is not handled, so during a fling the shadow keeps
                    // whatever state it had.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            requireView().findViewById<View>(R.id.bottom_shadow).gone()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            requireView().findViewById<View>(R.id.bottom_shadow).visible()
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        // Opening search reveals the field and raises the keyboard on it.
        requireView().findViewById<ImageView>(R.id.toolbar_search_icon).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.search_edit_text_container).visible()

            requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text).showKeyboard()
        }

        // The close icon works in two steps. If the field holds text, for example "abc", the first
        // tap clears it; the next tap, with the field empty, hides the field and the keyboard.
        requireView().findViewById<ImageView>(R.id.search_close_icon).setOnClickListener {

            val text = requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text).text

            if (text.toString().isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.search_edit_text_container).gone()
                requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text).hideKeyboard()
            } else {
                requireView().findViewById<ScalableEditTextView>(R.id.search_edit_text).setText("")
            }
        }

        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).visible()

        // The popup entries are wired before the menu icon can open the popup.
        initPopupButtons()

        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).setOnClickListener {

            showPopupMenu()

        }

        // Requests are issued after all observers and the adapter exist. Progress shown here is
        // hidden by renderEvaluationList or onRetrieveSavedEvaluationsFailed.
        homeViewModel.loadUserEmail()
        homeViewModel.requestSavedEvaluations()

        showProgress()
    }

    private fun displayFontSizeDialog() {

        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            val dialog = BottomSheetDialog(it)
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

            // Android requires window features to be requested before the content view is set, so
            // this call must stay above setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.change_font_dialog)
            dialog.setCancelable(true)

            // get current font size
            val fontSize = TextSizeHelper.getCurrentFontSize(dialog.context)
            setFontTextSelected(dialog, fontSize)

            // When the small text button is clicked, it should be selected
            dialog.findViewById<AppCompatTextView>(R.id.font_small)!!.setOnClickListener(
                SavedEvaluationListFragmentSmallFontClosure(dialog, this))

            // When the normal text button is clicked, it should be selected
            dialog.findViewById<AppCompatTextView>(R.id.font_normal)!!.setOnClickListener(
                SavedEvaluationListFragmentNormalFontClosure(dialog, this))

            // When the medium text button is clicked, it should be selected
            dialog.findViewById<AppCompatTextView>(R.id.font_medium)!!.setOnClickListener(
                SavedEvaluationListFragmentMediumFontClosure(dialog, this))

            // When the big text button is clicked, it should be selected
            dialog.findViewById<AppCompatTextView>(R.id.font_big)!!.setOnClickListener(
                SavedEvaluationListFragmentBigFontClosure(dialog, this))

            // When cancel button is clicked, the bottom dialog will close
            dialog.findViewById<FrameLayout>(R.id.canceling_container)!!.setOnClickListener(
                SavedEvaluationListFragmentFontDialogCancelClosure(dialog))

            dialog.show()
        }
    }

    /**
     * Maps the stored size to its option view in the dialog, so the dialog opens with the current
     * choice already highlighted.
     */
    private fun setFontTextSelected(dialog: Dialog, fontSize: TextSizeHelper.FontSize) {

        when (fontSize) {
            TextSizeHelper.FontSize.SMALL -> {
                setSelected(dialog, dialog.findViewById<AppCompatTextView>(R.id.font_small)!!)
            }

            TextSizeHelper.FontSize.NORMAL -> {
                setSelected(dialog, dialog.findViewById<AppCompatTextView>(R.id.font_normal)!!)
            }

            TextSizeHelper.FontSize.MEDIUM -> {
                setSelected(dialog, dialog.findViewById<AppCompatTextView>(R.id.font_medium)!!)
            }

            TextSizeHelper.FontSize.BIG -> {
                setSelected(dialog, dialog.findViewById<AppCompatTextView>(R.id.font_big)!!)
            }
        }

    }

    /**
     * Acts like a radio group: of the four options, only the one equal to textView is selected and
     * the other three are cleared. A view that is not one of the four leaves all of them
     * unselected. Every option must exist in the dialog layout, or the !! throws.
     */
    internal fun setSelected(dialog: Dialog, textView: TextView) {

        listOf(
            dialog.findViewById<AppCompatTextView>(R.id.font_small)!!,
            dialog.findViewById<AppCompatTextView>(R.id.font_normal)!!,
            dialog.findViewById<AppCompatTextView>(R.id.font_medium)!!,
            dialog.findViewById<AppCompatTextView>(R.id.font_big)!!
        ).forEach {

            if (textView == it) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }

    /**
     * Casts the host to HomeActivity; a different host activity would throw ClassCastException
     * here.
     */
    internal fun recreateActivity() {
        (requireActivity() as HomeActivity).transitionRecreate()
    }

}
