/*
 * Handles the evaluation screen's confirm action as a zero-argument function. It first tries to
 * advance to the next category, and only moves on to uploading when the view model returns null.
 * It then asks the view model, through a callback, whether HSM is selected. If it is not, entries
 * upload straight away with false. If it is, a dialog about special circumstances decides the flag
 * passed to uploadEntries.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.view.Window
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.R

internal class EvaluationFragmentOnConfirmClickClosure(
    private val entryViewModel: EntryViewModel,
    private val fragment: EvaluationFragment
) : () -> Unit {
    override fun invoke() {
        // The Elvis branch runs only on a null result, so a non-null return means the next
        // category was shown and nothing is uploaded.
        entryViewModel.goToNextCategory() ?: run {
            fragment.entryViewModel.isHSMSelected { special ->
                when {
                    special -> {
                        // Ask whether the evaluation is for special circumstances before uploading
                        val dialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.dialog_layout)

                        val title: ScalableTextView = dialog.findViewById(R.id.title)
                        title.text = dialog.context.getString(R.string.evaluation_for_special_circumstances_title)

                        val message: ScalableTextView = dialog.findViewById(R.id.message)
                        message.text = dialog.context.getString(R.string.evaluation_for_special_circumstances_message)

                        // The labels are crossed. The negative button reads yes and uploads with
                        // true, and the positive button reads no and uploads with false.
                        val negativeButton: ScalableButton = dialog.findViewById(R.id.negative_button)
                        negativeButton.text = dialog.context.getString(R.string.yes)

                        val positiveButton: ScalableButton = dialog.findViewById(R.id.positive_button)
                        positiveButton.text = dialog.context.getString(R.string.no)

                        dialog.findViewById<ScalableButton>(R.id.positive_button)
                            .setOnClickListener {
                                // Each button starts the upload before dismissing the dialog.
                                fragment.uploadEntries(false)
                                dialog.dismiss()
                            }
                        dialog.findViewById<ScalableButton>(R.id.negative_button)
                            .setOnClickListener {
                                fragment.uploadEntries(true)
                                dialog.dismiss()
                            }

                        dialog.create()
                        dialog.show()
                    }
                    else -> {
                        fragment.uploadEntries(false)
                    }
                }
            }
        }
    }
}
