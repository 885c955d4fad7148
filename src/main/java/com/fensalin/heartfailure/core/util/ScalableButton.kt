package com.fensalin.heartfailure.core.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button that changes its font size depends on user's preference.
 */
class ScalableButton(context: Context, attrs: AttributeSet): AppCompatButton(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        TextSizeHelper.overrideFontSizeButton(context, this)
    }
}
