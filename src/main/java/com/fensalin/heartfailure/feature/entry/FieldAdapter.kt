/*
 * Adapter for a RecyclerView of FieldItem rows: each item's type and children pick one of five
 * view kinds, onCreateViewHolder builds the matching custom view, and onBindViewHolder renders the
 * item into it. updateList swaps the whole list in, using DiffUtil to send fine-grained change
 * events. Every bind also marks the last Integer or Double row's edit text with the Done IME
 * action. The isGroup flag changes only plain FIELD rows: no background and a hidden right icon.
 */
package com.fensalin.heartfailure.feature.entry

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.util.ScalableEditTextView
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.items.BinaryOptionFieldCustomView
import com.fensalin.heartfailure.feature.items.ConditionalFieldCustomView
import com.fensalin.heartfailure.feature.items.ExpandableCustomView
import com.fensalin.heartfailure.feature.items.FieldCustomView
import com.fensalin.heartfailure.feature.items.SeparatorCustomView
import com.szg_tech.hearthfailure.R

/**
 * isGroup is fixed per adapter instance and is read only for FIELD rows during binding.
 */
class FieldAdapter(
    private val isGroup: Boolean = false
) : RecyclerView.Adapter<FieldAdapter.ViewHolder>() {
    companion object {
        const val EXPANDABLE = 1
        const val CONDITIONAL = 2
        const val FIELD = 3
        const val FIELD_BINARY_OPTION = 4
        const val SEPARATOR = 5
    }

    private var bottomSpacing = 0

    private val fields = mutableListOf<FieldItem>()

    fun updateList(newList: List<FieldItem>) {
        val diffCallback = FieldDiffCallback(fields, newList)
        // The diff is computed while fields still holds the old items, and dispatch comes after
        // the replacement so the item count already matches the new list when the notifications
        // arrive.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        fields.clear()
        fields.addAll(newList)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        bottomSpacing = context.resources.getDimensionPixelOffset(R.dimen.list_spacing)

        // Any view type outside the five constants falls back to a plain FieldCustomView.
        val layout = when(viewType) {
            EXPANDABLE -> ExpandableCustomView(parent.context).setupParams()
            CONDITIONAL -> ConditionalFieldCustomView(parent.context).setupParams()
            FIELD_BINARY_OPTION -> BinaryOptionFieldCustomView(parent.context).setupParams()
            FIELD -> FieldCustomView(parent.context).setupParams()
            SEPARATOR -> SeparatorCustomView(parent.context).setupParams()
            else -> FieldCustomView(parent.context).setupParams()
        }

        return ViewHolder(layout)
    }

    /**
     * Every row view fills the parent's width and wraps its content's height.
     */
    private fun FrameLayout.setupParams(): FrameLayout {
        this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        return this
    }

    override fun getItemCount() = fields.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = fields[position]
        val itemView = holder.itemView
        // The safe casts mean a view that does not match its type is left unrendered rather than
        // crashing.
        when (getItemViewType(position)) {
            EXPANDABLE -> (itemView as? ExpandableCustomView)?.renderItem(item)
            CONDITIONAL -> (itemView as? ConditionalFieldCustomView)?.renderItem(item)
            FIELD -> {
                (itemView as? FieldCustomView)?.apply {
                    if (isGroup) {
                        // Group rows drop the background, and the right icon loses its click
                        // listener and is hidden.
                        background = null
                        renderCaption(item, itemView.findViewById<ScalableTextView>(R.id.caption))
                        renderItem(item)
                        itemView.findViewById<AppCompatImageView>(R.id.right_icon).setOnClickListener(null)
                        itemView.findViewById<AppCompatImageView>(R.id.right_icon).gone()
                    } else {
                        // Category rows get the next-item background, and all other plain fields
                        // get the input selector.
                        background = ContextCompat.getDrawable(context, when (item.type) {
                            ItemType.Category -> R.drawable.next_item_background
                            else -> R.drawable.item_input_background_selector
                        })
                        renderCaption(item, itemView.findViewById<ScalableTextView>(R.id.caption))
                        renderItem(item)
                    }
                }
            }
            FIELD_BINARY_OPTION -> (itemView as? BinaryOptionFieldCustomView)?.renderItem(item)
            SEPARATOR -> (itemView as? SeparatorCustomView)?.renderItem(item)
        }

        // This is recomputed on every bind, so each bind scans the list from the end.
        val lastInputTypeIndex = findLastIndexThatIsInputType()
        if (position == lastInputTypeIndex) {
            itemView.findViewById<ScalableEditTextView>(R.id.value_edit_text)
                ?.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Walks backwards from the end. After previous() returns the item at index i, nextIndex()
     * equals i. For example, [Text, Integer, Double, Separator] returns 2. With no Integer or
     * Double item it returns -1, which matches no position.
     */
    private fun findLastIndexThatIsInputType(): Int = fields.listIterator(fields.size).run {
        while (hasPrevious()) {
            val item = previous()
            if (item.type == ItemType.Integer || item.type == ItemType.Double) {
                return@run nextIndex()
            }
        }

        return@run -1
    }

    override fun getItemViewType(position: Int): Int {
        val item = fields[position]
        // Children are checked before hasConditions, so an Integer with conditions but no children
        // is still FIELD. With children and conditions it is CONDITIONAL, and with children but no
        // conditions it is EXPANDABLE.
        return when(item.type) {
            ItemType.Boolean,
            ItemType.Text,
            ItemType.Option -> if (item.children.isNullOrEmpty()) FIELD else EXPANDABLE
            ItemType.Integer,
            ItemType.Double -> when {
                item.children.isNullOrEmpty() -> FIELD
                item.hasConditions -> CONDITIONAL
                else -> EXPANDABLE
            }
            ItemType.BinaryOption -> FIELD_BINARY_OPTION
            ItemType.Separator -> SEPARATOR
            ItemType.Category,
            ItemType.CheckableCategory -> FIELD
            // A Group is always EXPANDABLE, whether or not it has children.
            ItemType.Group -> EXPANDABLE
        }
    }

    /**
     * The holder keeps no state of its own, and binding works through itemView.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
