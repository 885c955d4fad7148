/*
 * Renders one FieldItem as a list row and reports every user action through the default EventBus
 * instead of callbacks. renderItem chooses which of the checkbox, right icon and edit text are
 * visible by item type. It then either wires click listeners that post ItemClickEvent or
 * ExpandEvent, or binds the edit text so typed values are posted as ValueEvent. renderCaption
 * separately colours the caption, rewires the caption constraints for long or short names, and
 * then calls renderCaptionValue. One FieldTextWatcher is shared across binds and is retargeted to
 * an item only when its field gains focus.
 */
package com.fensalin.heartfailure.feature.items

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.showKeyboard
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.feature.entry.EvaluationFragment
import com.fensalin.heartfailure.feature.entry.FieldItem
import com.fensalin.heartfailure.feature.entry.FieldTextWatcher
import com.fensalin.heartfailure.feature.entry.ItemType
import com.fensalin.heartfailure.feature.model.ItemClickEvent
import com.szg_tech.hearthfailure.R

import kotlinx.android.synthetic.main.custom_view_field_item.view.*
import org.greenrobot.eventbus.EventBus

class FieldCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This single watcher is reused for every item bound to this view. setAsInputField detaches it
     * before setting text and reattaches it only while the field has focus, so programmatic text
     * is not posted as a user edit.
     */
    private val textWatcher = FieldTextWatcher { fieldItem: FieldItem, value: String ->
        EventBus.getDefault().post(EvaluationFragment.ValueEvent(fieldItem, value))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_field_item, this, true)
    }

    /**
     * openCategory is carried in the ItemClickEvent. CheckableCategory passes true for the icon
     * and the row but false for the checkbox, so a checkbox tap can be told apart from opening the
     * category.
     */
    private fun setupClick(view: View, item: FieldItem, openCategory: Boolean = false) {
        view.setOnClickListener {
            EventBus.getDefault().post(ItemClickEvent(item, openCategory))
        }
    }

    /**
     * Each listed branch sets the visibility of all three controls, so an earlier render as
     * another type leaves no stale state. Types matched by else keep whatever the previous render
     * set.
     */
    fun renderItem(item: FieldItem) {
        setupHeading(item, heading)
        when (item.type) {
            ItemType.Group -> {
                checkbox.gone()
                right_icon.visible()
                value_edit_text.gone()

                // Groups post ExpandEvent rather than ItemClickEvent, and only the row itself gets
                // a listener here.
                setOnClickListener { EventBus.getDefault().post(EvaluationFragment.ExpandEvent(item)) }

            }
            ItemType.Category -> {
                checkbox.gone()
                right_icon.visible()
                value_edit_text.gone()

                setupClick(right_icon, item)
                setupClick(this, item)
            }
            ItemType.CheckableCategory -> {
                checkbox.visible()
                right_icon.visible()
                value_edit_text.gone()

                setAsSelectable(item, caption, checkbox)

                setupClick(right_icon, item, true)
                setupClick(checkbox, item)
                setupClick(this, item, true)

            }
            ItemType.Integer, ItemType.Double, ItemType.Text -> {
                checkbox?.gone()
                right_icon.gone()
                value_edit_text.visible()

                setAsInputField(item, value_edit_text, textWatcher)

            }
            ItemType.Option, ItemType.Boolean -> {
                // The checkbox is made non-clickable so taps reach the row listener, which posts
                // one ItemClickEvent for the whole row.
                checkbox.isClickable = false
                checkbox.isFocusable = false
                checkbox.visible()
                right_icon.gone()
                value_edit_text.gone()

                setAsSelectable(item, caption, checkbox)

                setupClick(this, item)
            }
            else -> {}
        }
    }

    /**
     * A null heading and an empty heading both hide the view; an empty heading still has its text
     * set to "".
     */
    private fun setupHeading(item: FieldItem, textView: AppCompatTextView?) {
        item.heading?.let {
            val hasHeading = it.isNotEmpty()

            if (hasHeading) {
                textView?.visible()
            } else {
                textView?.gone()
            }

            textView?.text = it
        } ?: run {
            textView?.gone()
        }
    }

    private fun setAsSelectable(
        item: FieldItem,
        caption: AppCompatTextView,
        checkBox: CheckBox
    ) {
        item.apply {
            // Option gets the radio drawable, while Boolean and CheckableCategory get the checkbox
            // drawable.
            val buttonRes = when (type) {
                ItemType.Option -> R.drawable.selector_radio_button
                else -> R.drawable.selector_checkbox
            }
            caption.isSelected = isSelected
            checkBox.isChecked = isSelected
            checkBox.setButtonDrawable(ContextCompat.getDrawable(checkBox.context, buttonRes))
            checkBox.visible()
        }
    }

    private fun setAsInputField(
        item: FieldItem,
        inputField: AppCompatEditText,
        textWatcher: FieldTextWatcher
    ) {
        // Double combines the decimal flag with the number class so input such as "3.5" is
        // accepted. Any other type yields null, and the field is left untouched.
        val keyboardType = when (item.type) {
            ItemType.Text -> InputType.TYPE_CLASS_TEXT
            ItemType.Integer -> InputType.TYPE_CLASS_NUMBER
            ItemType.Double -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            else -> null
        }

        keyboardType?.let {
            inputField.apply {
                inputType = it
                // Removing the watcher first keeps setText from posting the bound value as a
                // ValueEvent. setSelection then puts the cursor at the end, for example position 3
                // for "120".
                removeTextChangedListener(textWatcher)
                (item.value ?: "").let {
                    setText(it)
                    setSelection(it.length)
                }

                // The row's selected state mirrors focus. On focus the watcher is pointed at this
                // item before it is attached, so edits are posted for the item that is currently
                // focused.
                onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    this@FieldCustomView.isSelected = hasFocus
                    if (hasFocus) {
                        textWatcher.fieldItem = item
                        addTextChangedListener(textWatcher)
                    } else {
                        removeTextChangedListener(textWatcher)
                    }
                }

                // A tap anywhere on the row opens the keyboard, and this replaces any click
                // listener set earlier on the row.
                this@FieldCustomView.setOnClickListener {
                    this@FieldCustomView.showKeyboard()
                }
            }
        }
    }

    @JvmOverloads
    fun renderCaption(item: FieldItem, view: TextView?, expanded: Boolean? = null) {
        // When expanded is true, only the colour changes; the type-based styling is skipped and
        // the constraint layout from the previous call stays as it was.
        if (expanded == true) {
            view?.setTextColor(ContextCompat.getColorStateList(context, R.color.colorPrimary))
        } else {
            when (item.type) {
                ItemType.Text, ItemType.Integer, ItemType.Double -> {
                    // Names longer than 25 characters switch to the guideline split. A
                    // 30-character name gets the split, while a 20-character name keeps
                    // wrap_content beside the field.
                    val isTextLong = item.name.length > 25
                    if (isTextLong) {
                        setLayoutForLongText(true)
                    } else {
                        setLayoutForLongText(false)
                    }

                    view?.let {
                        // Invalid items use the error colour selector, and valid ones use the
                        // normal selector.
                        val colorResId = if (!item.isValid) {
                            R.drawable.selector_color_text_error
                        } else {
                            R.drawable.selector_color_text
                        }
                        it.setTextColor(ContextCompat.getColorStateList(context, colorResId))
                    }
                }

                ItemType.Group, ItemType.Category -> {
                    // A null categoryHasValue counts as false, so the caption is not selected.
                    view?.isSelected = item.categoryHasValue == true
                    view?.setTextColor(
                        ContextCompat.getColorStateList(context, R.drawable.selector_header_color_text)
                    )

                    setLayoutForLongText(false)
                }

                else -> {
                    view?.setTextColor(
                        ContextCompat.getColorStateList(context, R.drawable.selector_color_text)
                    )

                    setLayoutForLongText(false)
                }
            }
        }
        renderCaptionValue(item, view)
    }

    private fun setLayoutForLongText(isTextLong: Boolean) {
        // A width of 0 inside a ConstraintLayout means match constraints, so a long caption fills
        // up to the guideline and wraps there.
        val caption = caption.apply {
            layoutParams = layoutParams.apply {

                width = when (isTextLong) {
                    true -> 0
                    false -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        // The container's current constraints are cloned, the caption end and the edit text start
        // are rewired, and the result is applied back. Long names anchor both views to
        // guideline_horizontal_70, while short names chain the two views to each other.
        val constraintSet = ConstraintSet()
        constraintSet.clone(caption_container)
        if (isTextLong) {
            constraintSet.apply {
                connect(R.id.caption, ConstraintSet.END, R.id.guideline_horizontal_70, ConstraintSet.START)
                connect(R.id.value_edit_text, ConstraintSet.START, R.id.guideline_horizontal_70, ConstraintSet.END)

            }
        } else {
            constraintSet.apply {
                connect(R.id.caption, ConstraintSet.END, R.id.value_edit_text, ConstraintSet.START)
                connect(R.id.value_edit_text, ConstraintSet.START, R.id.caption, ConstraintSet.END)
            }
        }
        constraintSet.applyTo(caption_container)
    }
}
