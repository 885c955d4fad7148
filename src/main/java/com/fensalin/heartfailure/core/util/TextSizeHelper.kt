/*
 * Keeps a chosen font size in SharedPreferences as an integer from 0 to 3 and scales widget text
 * by a matching factor. Each public override method passes its single widget to the private
 * overrideFontSize. That method reads the stored size again on every call, so a new setting only
 * affects widgets overridden afterwards.
 */
package com.fensalin.heartfailure.core.util

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText

/**
 * helper to handle text size changes and automatically set all text to text size right
 */
object TextSizeHelper {

    private const val SHARED_PREF_KEY = "hf_shared_pref"
    private const val FONT_SIZE_KEY = "current_font_size"

    enum class FontSize {
        SMALL,
        NORMAL,
        MEDIUM,
        BIG
    }

    /**
     * Reads the stored level. A missing key defaults to 1, and any value outside 0 to 3 also falls
     * back to NORMAL.
     */
    fun getCurrentFontSize(context: Context): FontSize = context.getSharedPreferences(
        SHARED_PREF_KEY,
        Context.MODE_PRIVATE
    ).let { sharedPref ->
        when (sharedPref.getInt(FONT_SIZE_KEY, 1)) {
            0 -> FontSize.SMALL
            1 -> FontSize.NORMAL
            2 -> FontSize.MEDIUM
            3 -> FontSize.BIG
            else -> FontSize.NORMAL
        }
    }

    /**
     * The integers written here must stay in step with the mapping in getCurrentFontSize, or a
     * saved size reads back as a different one.
     */
    fun setFontSize(context: Context, fontSize: FontSize) {
        context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE).edit()
            .putInt(
                FONT_SIZE_KEY, when (fontSize) {
                    FontSize.SMALL -> 0
                    FontSize.NORMAL -> 1
                    FontSize.MEDIUM -> 2
                    FontSize.BIG -> 3
                }
            ).apply()
    }

    fun overrideFontSizeButton(context: Context, button: AppCompatButton) {
        overrideFontSize(context, null, null, button, null)
    }

    fun overrideFontSizeTextView(context: Context, textView: AppCompatTextView) {
        overrideFontSize(context, textView, null, null, null)
    }

    fun overrideFontSizeEditText(context: Context, editText: AppCompatEditText) {
        overrideFontSize(context, null, editText, null, null)
    }

    fun overrideFontSizeInputEditText(context: Context, inputEditText: TextInputEditText) {
        overrideFontSize(context, null, null, null, inputEditText)
    }

    /**
     * The wrappers above each pass exactly one non-null view, and the null ones are skipped.
     */
    private fun overrideFontSize(
        context: Context,
        textView: AppCompatTextView?,
        editText: AppCompatEditText?,
        button: AppCompatButton?,
        inputEditText: TextInputEditText?
    ) {
        // For example, BIG gives 1.2, which turns a 20px text size into 24px.
        val currentFontScale = getCurrentFontSize(context).let {
            when (it) {
                FontSize.SMALL -> 0.90f
                FontSize.NORMAL -> 1.0f
                FontSize.MEDIUM -> 1.1f
                FontSize.BIG -> 1.2f
            }
        }

        // textSize is in pixels, hence the PX unit. The new size multiplies the current one, so
        // scaling the same view again compounds: under BIG, 24px becomes 28.8px.
        textView?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * currentFontScale) }
        editText?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * currentFontScale) }
        button?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * currentFontScale) }
        inputEditText?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * currentFontScale) }
    }

}
