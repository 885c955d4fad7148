/*
 * Shows draft items in a RecyclerView as visually grouped runs of rows. Assigning categories
 * refreshes the whole list. getItemViewType classifies each row by its place among the items that
 * share its groupId. onBindViewHolder uses that class to pick the row background and to show a
 * separator only after a group's last row. Clicks pass the bound item to onItemClick once it has
 * been set.
 */
package com.fensalin.heartfailure.feature.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.R
import kotlin.properties.Delegates

class DraftAdapter : RecyclerView.Adapter<DraftAdapter.ViewHolder>() {
    /**
     * Left unset until a caller assigns it; clicks before then are ignored by the isInitialized
     * check in onBindViewHolder.
     */
    lateinit var onItemClick: (DraftItem) -> Unit
    /**
     * Every assignment, even of an equal list, triggers notifyDataSetChanged, so all rows are
     * rebound and reclassified.
     */
    internal var categories by Delegates.observable(emptyList<DraftItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Every view type inflates the same layout; the type only changes how the row is styled at
     * bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_draft,
                parent,
                false
            )
        )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        // The separator stays hidden inside a group and shows under its BOTTOM row or a SINGLE
        // row, so each group is split visually from the next.
        when (getItemViewType(position)) {
            TOP -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.separator_container).gone()
            }
            MID -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.separator_container).gone()
            }
            BOTTOM -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.separator_container).visible()
            }
            else -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.separator_container).visible()
            }
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.draft_content_container).background = ContextCompat.getDrawable(
            holder.itemView.context, when (getItemViewType(position)) {
                TOP -> R.drawable.item_draft_background_top
                MID -> R.drawable.item_draft_background_mid
                BOTTOM -> R.drawable.item_draft_background_bottom
                else -> R.drawable.item_draft_background_full
            })


        holder.itemView.run {
            findViewById<ScalableTextView>(R.id.name)?.text = category.name
            // A null categoryHasValue counts as false, leaving the name unselected for the color
            // state list set next.
            findViewById<ScalableTextView>(R.id.name)?.isSelected = category.categoryHasValue == true
            findViewById<ScalableTextView>(R.id.name)
                ?.setTextColor(ContextCompat.getColorStateList(context, R.drawable.selector_header_color_text))

            setOnClickListener {
                if (this@DraftAdapter::onItemClick.isInitialized) {
                    onItemClick(category)
                }
            }
        }
    }

    /**
     * Regroups the whole list on each call and uses the first group holding an equal item; a
     * one-item group is SINGLE before the first/last checks. Example: groupIds a, a, a, b give
     * TOP, MID, BOTTOM, SINGLE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = categories[position]
        val subgroups = categories.groupBy { it.groupId }

        for ((_, group: List<DraftItem>) in subgroups) {
            if (group.contains(item)) {
                val top = group.first()
                val bottom = group.last()
                val groupSize = group.size
                if (groupSize == 1) return SINGLE
                if (top == item) return TOP
                if (bottom == item) return BOTTOM
                if (top != item && bottom != item) return MID
            }
        }

        return SINGLE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Row positions within a group, which RecyclerView also receives as view types.
     */
    companion object {
        const val TOP = 0x01
        const val MID = 0x02
        const val BOTTOM = 0x03
        const val SINGLE = 0x04
    }
}
