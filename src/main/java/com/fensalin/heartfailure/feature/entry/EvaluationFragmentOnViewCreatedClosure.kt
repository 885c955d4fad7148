/*
 * Click handler that saves the fragment's entry values, then moves back to the previous category.
 */
package com.fensalin.heartfailure.feature.entry

import android.view.View
import androidx.navigation.fragment.findNavController

internal class EvaluationFragmentOnViewCreatedClosure(private val fragment: EvaluationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.entryViewModel.saveValues {
            // When goToPreviousCategory returns null, the fragment leaves via navigateUp instead.
            fragment.entryViewModel.goToPreviousCategory() ?: run {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
