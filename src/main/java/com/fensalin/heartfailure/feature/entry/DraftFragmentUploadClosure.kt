/*
 * On a click, asks the fragment's view model whether HSM is selected and then uploads the entries,
 * passing a boolean flag to uploadEntries. The upload runs inside the callback given to
 * isHSMSelected. When HSM is selected, a dialog asks first and the chosen button sets the flag.
 */
package com.fensalin.heartfailure.feature.entry

import android.app.Dialog
import android.view.View
import android.view.Window
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.R

/**
 * Keeps no state besides the fragment, so one instance can serve repeated clicks.
 */
class DraftFragmentUploadClosure(private val fragment: DraftFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.entryViewModel.isHSMSelected { selected ->
            if (selected) {
                val dialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_layout)
                val title = dialog.findViewById<ScalableTextView>(R.id.title)
                title.text = dialog.context.getString(R.string.evaluation_for_special_circumstances_title)
                val message = dialog.findViewById<ScalableTextView>(R.id.message)
                message.text = dialog.context.getString(R.string.evaluation_for_special_circumstances_message)
                // The negative button gets the yes label and the positive button the no label, so
                // the button ids are the reverse of the answers shown.
                val negativeButton = dialog.findViewById<ScalableButton>(R.id.negative_button)
                negativeButton.text = dialog.context.getString(R.string.yes)
                val positiveButton = dialog.findViewById<ScalableButton>(R.id.positive_button)
                positiveButton.text = dialog.context.getString(R.string.no)

                // "No" uploads without special circumstances, "Yes" uploads with them
                dialog.findViewById<ScalableButton>(R.id.positive_button)
                    .setOnClickListener {
                        fragment.uploadEntries(false)
                        // Each button dismisses the dialog after its upload call, so one choice
                        // closes it.
                        dialog.dismiss()
                    }
                dialog.findViewById<ScalableButton>(R.id.negative_button)
                    .setOnClickListener {
                        fragment.uploadEntries(true)
                        dialog.dismiss()
                    }
                dialog.create()
                dialog.show()
            } else {
                // Without HSM selected, no dialog appears and the flag is always false.
                fragment.uploadEntries(false)
            }
        }
    }
}
