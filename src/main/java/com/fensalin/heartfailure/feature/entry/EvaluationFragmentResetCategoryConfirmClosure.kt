/*
 * Click listener for confirming a category reset. It tells the fragment's view model to reset the
 * current category's values, then dismisses the dialog.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.view.View

internal class EvaluationFragmentResetCategoryConfirmClosure(private val dialog: Dialog,
                                 private val fragment: EvaluationFragment,
                                 private val currentCategoryName: String?) : View.OnClickListener  {
    override fun onClick(view: View) {
        fragment.entryViewModel.resetCategoryValues()
        dialog.dismiss()
    }
}
