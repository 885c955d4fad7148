/*
 * Shows evaluation groups in a RecyclerView, one inflated row per group with its name and content
 * text. Assigning categories replaces the list and redraws every row through notifyDataSetChanged,
 * with no diffing.
 */
package com.fensalin.heartfailure.feature.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem
import com.szg_tech.hearthfailure.R
import kotlin.properties.Delegates

class ComputedEvaluationAdapter : RecyclerView.Adapter<ComputedEvaluationAdapter.ViewHolder>() {

    /**
     * The delegate fires on every assignment, even of an equal list, so each assignment redraws
     * everything.
     */
    internal var categories: List<EvaluationGroupItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_computed_evaluation, parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categories[position]
        // findViewById runs on each bind; if the layout lacks that view, the safe call leaves the
        // row's text untouched.
        holder.itemView.findViewById<ScalableTextView>(R.id.evaluation_group_name)?.text = item.name
        holder.itemView.findViewById<ScalableTextView>(R.id.evaluation_group_content)?.text = item.content
    }
}
