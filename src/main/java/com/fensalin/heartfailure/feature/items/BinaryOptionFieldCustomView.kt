/*
 * Shows a two-choice field. The constructor inflates the layout into this view, and renderItem
 * then fills the caption and both radio buttons from a FieldItem and its children, sets the
 * checked state from the item's value, and installs click listeners. The listeners post a
 * ValueEvent on the default EventBus. The view stores no item of its own, so each renderItem call
 * rebuilds the checked state and the listeners.
 */
package com.fensalin.heartfailure.feature.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fensalin.heartfailure.feature.entry.EvaluationFragment
import com.fensalin.heartfailure.feature.entry.FieldItem
import com.szg_tech.hearthfailure.R
import kotlinx.android.synthetic.main.custom_view_field_option_binary_item.view.*
import org.greenrobot.eventbus.EventBus

class BinaryOptionFieldCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.custom_view_field_option_binary_item, this, true)
    }

    fun renderItem(item: FieldItem) {
        renderCaptionValue(item, name)
        // The first and last children label the two buttons, so an item with a single child labels
        // both buttons with that child.
        item.children?.firstOrNull()?.let {
            renderCaptionValue(it, radio_button_first)
        }
        item.children?.lastOrNull()?.let {
            renderCaptionValue(it, radio_button_second)
        }
        // A value of "1" checks the first button, and any other non-null value, even "", checks
        // the second. A null value clears both buttons.
        item.value?.let {
            when (it) {
                "1" -> {
                    radio_button_first.isChecked = true
                    radio_button_second.isChecked = false
                }
                else -> {
                    radio_button_first.isChecked = false
                    radio_button_second.isChecked = true
                }
            }
        } ?: run {
            radio_button_first.isChecked = false
            radio_button_second.isChecked = false
        }
        // setOnClickListener replaces the previous listener, so a recycled view posts events only
        // for the item rendered last. The values are fixed, with "1" for the first button and "2"
        // for the second.
        radio_button_first.setOnClickListener {
            EventBus.getDefault().post(
                EvaluationFragment.ValueEvent(
                    item,
                    value = "1"
                )
            )
        }
        radio_button_second.setOnClickListener {
            EventBus.getDefault().post(
                EvaluationFragment.ValueEvent(
                    item,
                    value = "2"
                )
            )
        }
    }
}
