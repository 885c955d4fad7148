/*
 * Closes the given bottom-sheet dialog on click, without changing the selection or the stored font
 * size.
 */
package com.fensalin.heartfailure.feature.saved

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SavedEvaluationListFragmentFontDialogCancelClosure constructor(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
