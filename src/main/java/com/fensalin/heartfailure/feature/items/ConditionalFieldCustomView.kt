/*
 * Shows an editable text or number field with a nested list of child fields below it. The
 * constructor inflates the layout and gives the list a FieldAdapter and a vertical
 * LinearLayoutManager. renderItem acts only on Integer, Double and Text items: it sets up the edit
 * text, loads the children and their hint, colours the caption, and hides the list when there are
 * no children. Typing goes through one shared FieldTextWatcher that posts a ValueEvent on the
 * default EventBus. Because the watcher is shared, it is detached before the text is reset and
 * re-pointed at the new item before it is attached again.
 */
package com.fensalin.heartfailure.feature.items

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.showKeyboard
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.feature.entry.EvaluationFragment
import com.fensalin.heartfailure.feature.entry.FieldAdapter
import com.fensalin.heartfailure.feature.entry.FieldItem
import com.fensalin.heartfailure.feature.entry.FieldTextWatcher
import com.fensalin.heartfailure.feature.entry.ItemType
import com.szg_tech.hearthfailure.R
import kotlinx.android.synthetic.main.custom_conditional_field_item.view.*
import org.greenrobot.eventbus.EventBus

class ConditionalFieldCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fieldsAdapter: FieldAdapter

    /**
     * This watcher is created once per view and reused on every render. setAsInputField reassigns
     * its fieldItem each time.
     */
    private val textWatcher = FieldTextWatcher { fieldItem, value ->
        EventBus.getDefault().post(EvaluationFragment.ValueEvent(fieldItem, value))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_conditional_field_item, this, true)
            .apply {
                // With attachToRoot set to true, inflate returns this view, so the apply block
                // configures the custom view itself. Assigning fieldsAdapter inside the block
                // still initializes the val.
                isClickable = false
                fieldsAdapter = FieldAdapter(true).apply {
                    list.adapter = this
                }
                LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                    list.layoutManager = this
                }
            }
    }

    private fun renderList(items: List<FieldItem>) {
        fieldsAdapter.updateList(items)
        // The hint is taken only from the first child, and the text is empty when there are no
        // children.
        child_hint.text = items.firstOrNull()?.hint ?: ""
    }

    fun renderItem(item: FieldItem) {
        when (item.type) {
            // Item types outside these three leave the view exactly as the previous render left
            // it.
            ItemType.Integer, ItemType.Double, ItemType.Text -> {
                value_edit_text.visible()
                setAsInputField(item, value_edit_text, textWatcher)
                renderList(item.children ?: emptyList())
                renderCaption(item, caption)
                // A null children list and an empty one both hide the hint and the list.
                if (item.children.isNullOrEmpty()) {
                    child_hint.gone()
                    list.gone()
                } else {
                    child_hint.visible()
                    list.visible()
                }
            }
            else -> {}
        }
    }

    private fun setAsInputField(
        item: FieldItem,
        inputField: AppCompatEditText,
        fieldTextWatcher: FieldTextWatcher
    ) {
        // For example, Double combines the number class with the decimal flag so that input like
        // "3.5" is accepted. Any other type gives null, and the whole setup is skipped.
        val inputTypeValue = when (item.type) {
            ItemType.Text -> InputType.TYPE_CLASS_TEXT
            ItemType.Integer -> InputType.TYPE_CLASS_NUMBER
            ItemType.Double -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> null
        }
        inputTypeValue?.let {
            inputField.apply {
                inputType = it
                // The watcher is removed first so that setText does not trigger it and post the
                // stored value back as if the user had edited it.
                removeTextChangedListener(fieldTextWatcher)
                (item.value ?: "").let {
                    setText(it)
                    // The cursor goes to the end of the text: the value "120" gives selection 3,
                    // and a null value becomes "" with the cursor at 0.
                    setSelection(it.length)
                }
                hint = item.hint
                fieldTextWatcher.apply {
                    fieldItem = item
                }
                addTextChangedListener(fieldTextWatcher)
                // The edit text's focus is copied into this view's selected state.
                onFocusChangeListener =
                    OnFocusChangeListener { _, hasFocus -> this@ConditionalFieldCustomView.isSelected = hasFocus }
                // A tap anywhere on the row calls showKeyboard on this view.
                this@ConditionalFieldCustomView.setOnClickListener { this@ConditionalFieldCustomView.showKeyboard() }
            }
        }
    }

    fun renderCaption(item: FieldItem, view: TextView?) {
        when (item.type) {
            ItemType.Text, ItemType.Integer, ItemType.Double -> {
                view?.setTextColor(
                    ContextCompat.getColorStateList(
                        context, when (item.isValid) {
                            false -> R.drawable.selector_color_text_error
                            true -> R.drawable.selector_color_text
                        }
                    )
                )
            }
            else -> {
                view?.setTextColor(
                    ContextCompat.getColorStateList(
                        context, R.drawable.selector_color_text
                    )
                )
            }
        }
        renderCaptionValue(item, view)
    }
}
