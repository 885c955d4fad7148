package com.fensalin.heartfailure.feature.saved

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SavedEvaluationListFragmentDisplayMediaPickerDialogClosure1x1x6 constructor(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
