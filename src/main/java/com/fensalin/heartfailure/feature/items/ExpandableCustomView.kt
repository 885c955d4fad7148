/*
 * Shows one FieldItem as a row whose header can expand to list the item's child fields in an
 * embedded RecyclerView. The constructor inflates the layout and wires up the list once. After
 * that, renderItem is called for each item to redraw the header, attach the arrow's click handler,
 * and fill or clear the list. A click only posts EventBus events, so the row changes only when
 * renderItem is called again with an updated item.
 */
package com.fensalin.heartfailure.feature.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.entry.EvaluationFragment
import com.fensalin.heartfailure.feature.entry.FieldAdapter
import com.fensalin.heartfailure.feature.entry.FieldItem
import com.fensalin.heartfailure.feature.model.ItemClickEvent
import com.fensalin.heartfailure.feature.saved.VerticalSpaceDecoration
import com.szg_tech.hearthfailure.R
import kotlinx.android.synthetic.main.custom_view_group.view.*
import org.greenrobot.eventbus.EventBus

class ExpandableCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in init and reused by every renderItem call; collapsing empties it rather than
     * replacing it.
     */
    private val fieldsAdapter: FieldAdapter

    init {
        // Inflates straight into this view (attachToRoot is true), so the synthetic list and
        // root_item lookups resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.custom_view_group, this, true).apply {
            isClickable = false

            fieldsAdapter = FieldAdapter(true).apply {
                list.adapter = this
            }

            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
                list.layoutManager = this
            }
            list.addItemDecoration(VerticalSpaceDecoration(context))
        }
    }

    fun renderItem(item: FieldItem) {
        root_item.apply {
            renderCaption(item, findViewById<ScalableTextView>(R.id.caption), item.isExpanded)
            // Each render replaces the previous listener, so the handler always captures the
            // latest item.
            findViewById<AppCompatImageView>(R.id.right_icon).setOnClickListener {
                EventBus.getDefault().post(EvaluationFragment.ExpandEvent(item))
                // For example, isExpanded false with value null posts ExpandEvent and then
                // ItemClickEvent(item, false). An expanded item, or one whose isExpanded is null,
                // posts only ExpandEvent.
                when (item.isExpanded == false && item.value?.toBoolean() != true) {
                    true -> EventBus.getDefault().post(ItemClickEvent(item, false))
                    false -> {
                        // Do nothing
                    }
                }
            }
            renderItem(item)
            findViewById<AppCompatImageView>(R.id.right_icon).visible()
            // A null isExpanded takes the collapsed branch.
            when (item.isExpanded == true) {
                true -> {
                    root_item.apply {
                        background = ContextCompat.getDrawable(
                            context, R.drawable.item_text_background
                        )
                        backgroundTintList = ContextCompat.getColorStateList(
                            context, R.color.colorDialogHeadlineBackground
                        )
                    }
                    // Null children show as an empty list.
                    renderList(item.children ?: emptyList())
                    findViewById<AppCompatImageView>(R.id.right_icon).apply {
                        rotation = -90f
                    }
                }
                false -> {
                    // Still inside root_item.apply, so the background and tint reset apply to
                    // root_item; clearing the tint undoes the expanded branch's tint on a later
                    // render.
                    background = ContextCompat.getDrawable(
                        context, R.drawable.next_item_background
                    )
                    backgroundTintList = null
                    // Empties the list so a collapsed row keeps no children from an earlier
                    // expanded render.
                    fieldsAdapter.updateList(emptyList())
                    findViewById<AppCompatImageView>(R.id.right_icon).apply {
                        rotation = 90f
                    }
                }
            }
        }
    }

    private fun renderList(items: List<FieldItem>) {
        fieldsAdapter.updateList(items)
    }
}
