/*
 * Click listener for the reset dialog that only dismisses the dialog and leaves category values as
 * they are.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.view.View

internal class EvaluationFragmentResetCategoryCancelClosure(private val dialog: Dialog) : View.OnClickListener  {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
