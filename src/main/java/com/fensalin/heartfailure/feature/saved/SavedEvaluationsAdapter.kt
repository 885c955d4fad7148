/*
 * Shows saved evaluations in a RecyclerView, with an optional info header row at position 0
 * whenever an InfoItem is set. setItems stores the full list and resets the visible list to it.
 * The name filter searches the full list, and its publishResults replaces the visible list. Each
 * change redraws everything through notifyDataSetChanged. Binding shifts adapter positions by the
 * header count, and taps go to the callbacks registered through setOnItemClick and
 * setOnHeaderItemClick.
 */
package com.fensalin.heartfailure.feature.saved

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.R
import java.util.Locale

// Saved evaluations under the info header, filterable by name.
class SavedEvaluationsAdapter : RecyclerView.Adapter<SavedEvaluationsAdapter.ViewHolder>(), Filterable {
    /**
     * Full list that the filter searches; filteredItems below is the subset actually shown.
     */
    private var items = emptyList<EvaluationListItem>()
    private var filteredItems = emptyList<EvaluationListItem>()
    private var infoItem: InfoItem? = null
    private var onItemClick: ((EvaluationListItem) -> Unit)? = null
    private var onHeaderItemClick: ((String) -> Unit)? = null

    fun setItems(items: List<EvaluationListItem>) {
        this.items = items
        // A new list discards any earlier query's results until the filter runs again.
        filteredItems = items
        notifyDataSetChanged()
    }

    fun setInfoItem(infoItem: InfoItem?) {
        this.infoItem = infoItem
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (EvaluationListItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnHeaderItemClick(onHeaderItemClick: (String) -> Unit) {
        this.onHeaderItemClick = onHeaderItemClick
    }

    /**
     * Either 0 or 1, and every position lookup subtracts it to reach an index in filteredItems.
     */
    private val headerCount get() = if (infoItem != null) 1 else 0

    // The header shows only above evaluations, so a search with no match leaves no items
    override fun getItemCount() = if (filteredItems.isEmpty()) 0 else filteredItems.size + headerCount

    override fun getItemViewType(position: Int) = if (position < headerCount) INFO else EVALUATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == INFO) R.layout.item_saved_evaluation_info else R.layout.item_saved_evaluation,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == INFO) {
            val info = infoItem ?: return
            holder.itemView.run {
                findViewById<ScalableTextView>(R.id.info_text)?.text = info.info
                setOnClickListener { onHeaderItemClick?.invoke(info.link) }
            }
            return
        }

        // With a header and three matches, getItemCount is 4 and positions 1 to 3 map to indexes 0
        // to 2.
        val item = filteredItems[position - headerCount]
        holder.itemView.run {
            // The gender word is lowercased with the device locale, so the age line reads as the
            // age, a comma, then the gender in lowercase.
            val gender = context.getString(if (item.isMale) R.string.male else R.string.female)
                .lowercase(Locale.getDefault())

            findViewById<ScalableTextView>(R.id.evaluation_name)?.text = item.name
            findViewById<ScalableTextView>(R.id.evaluation_date)?.text = item.timestamp
            findViewById<ScalableTextView>(R.id.evaluation_gender_age)?.text = "${item.age}, $gender"
            findViewById<ImageView>(R.id.gender_image)?.setImageResource(
                if (item.isMale) R.drawable.ic_male else R.drawable.ic_female
            )

            setOnClickListener { onItemClick?.invoke(item) }
        }
    }

    private val nameFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query keeps every item; otherwise names are matched as
            // case-insensitive substrings, so "an" matches "Hannah".
            val query = constraint?.toString()?.trim().orEmpty()
            val matches = if (query.isEmpty()) items else items.filter { it.name.contains(query, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results that are missing or not a list empty the visible list, which also hides the
            // header through getItemCount.
            filteredItems = results?.values as? List<EvaluationListItem> ?: emptyList()
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = nameFilter

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val INFO = 0x01
        const val EVALUATION = 0x02
    }
}
