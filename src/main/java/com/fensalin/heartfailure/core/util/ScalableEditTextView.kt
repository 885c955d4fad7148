package com.fensalin.heartfailure.core.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that changes its font size depends on user's preference.
 */
class ScalableEditTextView(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        TextSizeHelper.overrideFontSizeEditText(context, this)
    }
}
