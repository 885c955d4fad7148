/*
 * Handles a tap on the big-font choice in a bottom-sheet dialog. It marks that option as selected
 * through the fragment, stores the BIG size with TextSizeHelper, closes the sheet and then
 * recreates the activity.
 */
package com.fensalin.heartfailure.feature.saved

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fensalin.heartfailure.core.util.TextSizeHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szg_tech.hearthfailure.R

internal class SavedEvaluationListFragmentBigFontClosure constructor(private val dialog: BottomSheetDialog, private val fragment: SavedEvaluationListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // This throws NullPointerException if the dialog content has no view with id font_big.
        val font = dialog.findViewById<AppCompatTextView>(R.id.font_big)!!
        fragment.setSelected(dialog, font)
        TextSizeHelper.setFontSize(fragment.requireContext(), TextSizeHelper.FontSize.BIG)
        dialog.dismiss()
        fragment.recreateActivity()
    }

}
