/*
 * Shows the draft of an evaluation: a toolbar, a header with name, gender and age, a list of the
 * categories that already have entries, and a bottom container that starts the upload.
 * onViewCreated sets up the toolbar, the navigation clicks and the list, then gets EntryViewModel,
 * prepares its source from the root categories and observes three of its streams. Each fields
 * update fills the adapter and then asks the view model for gender and age, which come back
 * through renderNameGenderAndAge. onResume shows the upload container only when the required
 * fields are valid, and uploadEntries navigates to the computed results.
 */
package com.fensalin.heartfailure.feature.entry

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.invisible
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.szg_tech.hearthfailure.R
import java.util.Locale

class DraftFragment : BaseFragment() {

    private lateinit var draftAdapter: DraftAdapter
    /**
     * Assigned only at the end of onViewCreated, so onResume, uploadEntries, onBackPressed and
     * renderFields must not run before that point.
     */
    internal lateinit var entryViewModel: EntryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens before viewModelFactory is read further down.
        appComponent.inject(this)

        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_close_button).visible()
        requireView().findViewById<ImageView>(R.id.toolbar_menu_home_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_close_button).setOnClickListener { onBackPressed() }
        requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text = getString(R.string.evaluation)

        // A non-clickable child does not consume touches, so taps on the button reach the
        // container's listener below.
        requireView().findViewById<FloatingActionButton>(R.id.add_category).isClickable = false

        requireView().findViewById<ConstraintLayout>(R.id.add_category_container).setOnClickListener {
            val direction = DraftFragmentDirections.goToCategoryPickerFragment()
            findNavController().navigate(direction)
        }

        requireView().findViewById<ImageView>(R.id.draft_image_edit).setOnClickListener {
            // The bio screen opens with editFromDraft set to true.
            val direction = DraftFragmentDirections.goToBioFragment().apply { editFromDraft = true }
            findNavController().navigate(direction)
        }

        // Upload clicks are handled by DraftFragmentUploadClosure, which is given this fragment.
        requireView().findViewById<ConstraintLayout>(R.id.draft_bottom_container).setOnClickListener(
            DraftFragmentUploadClosure(
                this
            )
        )

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.category_list).apply {
            // Tapping a category opens the evaluation screen with categoryId set to that item's
            // id.
            draftAdapter = DraftAdapter().also { it.onItemClick = { categoryItem ->
                val direction = DraftFragmentDirections.goToEvaluationFragment().apply { this.categoryId = categoryItem.id }
                findNavController().navigate(direction)
            } }
            adapter = draftAdapter
            this.layoutManager = layoutManager
        }

        // The toolbar shadow only shows once the list is scrolled away from its first item.
        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
        requireView().findViewById<RecyclerView>(R.id.category_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // On an empty list the first completely visible position is
                // RecyclerView.NO_POSITION (-1), not 0, so the item count check is also needed to
                // keep the shadow hidden.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                } else {
                    if(draftAdapter.itemCount == 0) {
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    } else {
                        requireView().findViewById<View>(R.id.toolbar_shadow).visible()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The bottom shadow shows while the user drags and hides once scrolling stops;
                // SCROLL_STATE_SETTLING is not handled, so after a fling the shadow keeps its
                // state until idle.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> requireView().findViewById<View>(R.id.bottom_shadow).visible()
                    RecyclerView.SCROLL_STATE_IDLE -> requireView().findViewById<View>(R.id.bottom_shadow).gone()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // This local value shadows the property, which is assigned only after the observers are
        // set up.
        val entryViewModel = ViewModelProvider(this, viewModelFactory)[EntryViewModel::class.java]

        entryViewModel.prepareSource(true, ItemRepository.ROOT_CATEGORIES_ID)
        observe(entryViewModel.fieldItems, ::renderFields)
        observe(entryViewModel.userNameGenderAndAge, ::renderNameGenderAndAge)
        observe(entryViewModel.failure, ::handleFailure)

        this.entryViewModel = entryViewModel
    }

    /**
     * Progress is hidden when the callback runs; if entries is null it does not navigate and stays
     * on this screen, otherwise the list is passed as an array together with the same withHSFlag.
     */
    fun uploadEntries(withHSFlag: Boolean) {
        showProgress()
        entryViewModel.uploadEntries(withHSFlag) { entries ->
            hideProgress()

            entries?.let {
                val direction =
                    DraftFragmentDirections.goToComputedEvaluationFragment()
                        .apply {
                            this.evaluationComputedList =
                                it.toTypedArray()
                            this.withHSFlag = withHSFlag
                        }
                findNavController().navigate(direction)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a category or the bio screen updates the upload
        // container; invisible keeps its layout space, unlike gone.
        entryViewModel.validateRequiredFields { result ->
            if (result) requireView().findViewById<ConstraintLayout>(R.id.draft_bottom_container).visible()
            else requireView().findViewById<ConstraintLayout>(R.id.draft_bottom_container).invisible()
        }
    }

    override fun layoutId() = R.layout.fragment_draft

     /**
      * Entries are removed only after the discard dialog is confirmed, and the graph destination
      * changes only after removal completes.
      */
     fun onBackPressed() {
        showDiscardDraftDialog {
            entryViewModel.removeEntries {
                setGraphDestinationSavedEvaluations()
            }
        }
    }

    /**
     * Hides progress first so a failure during an upload does not leave the indicator showing.
     */
    override fun handleFailure(failure: Failure?) {
        hideProgress()
        super.handleFailure(failure)
    }

    /**
     * A null gender counts as male (true) for the text, the icon and the tint. For example,
     * Triple(null, false, 54) sets the draft string as the status, "54, " followed by the
     * lowercased female string as the age text, and the female icon.
     */
    private fun renderNameGenderAndAge(nameGenderAndAge: Triple<String?, Boolean?, Int?>?) {
        context?.let { ctx ->
            nameGenderAndAge?.let {
                requireView().findViewById<ScalableTextView>(R.id.draft_status_text).text = it.first ?: getString(R.string.draft)
                // The gender text is computed before the age check so it can stand alone when the
                // age is null.
                val gender = getGenderAsText(ctx, it.second ?: true)
                val age = it.third

                if(age != null) requireView().findViewById<ScalableTextView>(R.id.draft_age_text).text = "$age, $gender"
                else requireView().findViewById<ScalableTextView>(R.id.draft_age_text).text = gender

                requireView().findViewById<ImageView>(R.id.gender_image).setImageResource(
                    if (it.second == null || it.second == true) R.drawable.ic_male else R.drawable.ic_female
                )

                requireView().findViewById<ImageView>(R.id.gender_image_background).backgroundTintList =
                    ContextCompat.getColorStateList(
                        ctx, getGenderBackgroundColor(it.second ?: true)
                    )
            }
        }
    }

    /**
     * A null list is shown as empty; the items are sorted by ascending order before they are
     * mapped for the adapter.
     */
    private fun renderFields(fieldItems: List<FieldItem>?) {
        (fieldItems ?: emptyList()).run {
            draftAdapter.categories = sortedBy { it.order }.map { it.mapToDraftItem() }
        }

        requireView().findViewById<ScalableTextView>(R.id.add_category_text)?.let{
            // Null and empty lists both show the click_here text; only a non-empty list shows the
            // return text.
            when {
                fieldItems == null -> it.text = getString(R.string.click_here)
                fieldItems.isNotEmpty() -> it.text = getString(R.string.return_to_select_category_page)
                fieldItems.isEmpty() -> it.text = getString(R.string.click_here)
            }
        }

        // Every fields update triggers a new gender and age load, which reaches
        // renderNameGenderAndAge through its observer.
        entryViewModel.loadGenderAndAge()
    }

    /**
     * The label is lowercased in the default locale so it reads naturally after the age and comma.
     */
    private fun getGenderAsText(context: Context, gender: Boolean) =
        if(gender) context.getString(R.string.male).lowercase(Locale.getDefault())
        else context.getString(R.string.female).lowercase(Locale.getDefault())

    private fun getGenderBackgroundColor(gender: Boolean) =
        if (gender) R.color.colorGenderMale else R.color.colorGenderFemale
}
