/*
 * Adds a list_spacing gap above each RecyclerView item after the first.
 */
package com.fensalin.heartfailure.feature.saved

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.szg_tech.hearthfailure.R

// Puts list_spacing between the list's items.
class VerticalSpaceDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.list_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and views with no adapter position (-1) get no offset, so gaps fall only
        // between items.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
