/*
 * Sends the text left after each edit, together with the current fieldItem, to the callback.
 * fieldItem can be reassigned so one watcher serves different items.
 */
package com.fensalin.heartfailure.feature.entry

import android.text.Editable
import android.text.TextWatcher

class FieldTextWatcher(
    val onFieldTextChanged: (FieldItem, String) -> Unit
) : TextWatcher {

    lateinit var fieldItem: FieldItem

    override fun afterTextChanged(editable: Editable?) {
        // Edits made before fieldItem is assigned are ignored, which avoids
        // UninitializedPropertyAccessException.
        if (::fieldItem.isInitialized) {
            onFieldTextChanged(fieldItem, editable.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
