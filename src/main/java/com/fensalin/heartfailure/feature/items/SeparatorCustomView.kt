/*
 * Custom view that inflates the separator layout into itself as soon as it is constructed.
 */
package com.fensalin.heartfailure.feature.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fensalin.heartfailure.feature.entry.FieldItem
import com.szg_tech.hearthfailure.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation needs.
 */
class SeparatorCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot true, the layout's views are added straight under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.custom_view_separator, this, true)
    }

    fun renderItem(item: FieldItem) {
    }
}
