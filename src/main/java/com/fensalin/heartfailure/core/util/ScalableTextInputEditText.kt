package com.fensalin.heartfailure.core.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * TextInputEditText that changes its font size depends on user's preference.
 */
class ScalableTextInputEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        TextSizeHelper.overrideFontSizeInputEditText(context, this)
    }
}
