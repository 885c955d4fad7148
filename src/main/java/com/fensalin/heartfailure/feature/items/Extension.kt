/*
 * Sets a field's name as a TextView's text and colors a leading "* " marker red; the receiver View
 * only supplies the context for the color.
 */
package com.fensalin.heartfailure.feature.items

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fensalin.heartfailure.feature.entry.FieldItem
import com.szg_tech.hearthfailure.R

fun View.renderCaptionValue(item: FieldItem, view: TextView?) {
    if (item.name.startsWith("* ")) {
        val spannableString = SpannableString(item.name)
        // The span covers indices 0 to 2, end exclusive: "* Age" shows a red "* " and a plain
        // "Age".
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorRed)),
            0,
            2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A null view leaves nothing set.
        view?.text = spannableString
    } else {
        view?.text = item.name
    }
}
