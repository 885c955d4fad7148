package com.fensalin.heartfailure.core.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that changes its font size depends on user's preference.
 */
class ScalableTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        TextSizeHelper.overrideFontSizeTextView(context, this)
    }
}
