/*
 * Filters the fragment's adapter after each edit of the search text. When filtering completes, it
 * hides or shows the empty-search container depending on whether any items remain.
 */
package com.fensalin.heartfailure.feature.saved

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.visible
import com.szg_tech.hearthfailure.R

class SavedEvaluationListFragmentSearchTextWatcherClosure constructor(private val fragment: SavedEvaluationListFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Show the empty-search placeholder when the filter leaves no items
        fragment.adapter.filter.filter(s) {
            if (fragment.adapter.itemCount != 0) {
                // The safe calls make this do nothing when the fragment has no view or the
                // container id is missing.
                fragment.view?.findViewById<ConstraintLayout>(R.id.empty_search_container)?.gone()
            } else {
                fragment.view?.findViewById<ConstraintLayout>(R.id.empty_search_container)?.visible()
            }
        }
    }

}
