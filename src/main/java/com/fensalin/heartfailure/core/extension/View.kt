/*
 * View extensions: visibility shortcuts, showing and hiding the soft keyboard through the input
 * method service, and a click listener that shows a fixed short toast.
 */
package com.fensalin.heartfailure.core.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * If the service is not an InputMethodManager, the safe cast turns the call into a no-op.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focus is requested first so that findFocus can return the focused view, falling back to this
 * view when nothing holds focus.
 */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(findFocus() ?: this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setupAsNotImplementedYet() {
    setOnClickListener {
        Toast.makeText(context, "Not implemented yet", Toast.LENGTH_SHORT).show()
    }
}
