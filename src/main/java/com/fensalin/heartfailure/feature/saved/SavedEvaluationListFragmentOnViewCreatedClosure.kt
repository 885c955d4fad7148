/*
 * Handles a click by removing entries through the fragment's home view model, then navigating to
 * the bio screen.
 */
package com.fensalin.heartfailure.feature.saved

import android.view.View
import androidx.navigation.fragment.findNavController

internal class SavedEvaluationListFragmentOnViewCreatedClosure constructor(private val fragment: SavedEvaluationListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Navigation sits in the callback, so it runs only when removeEntries invokes it.
        fragment.homeViewModel.removeEntries {
            val directions =
                SavedEvaluationListFragmentDirections.goToBioFragment()
            fragment.findNavController().navigate(directions)
        }
    }

}
