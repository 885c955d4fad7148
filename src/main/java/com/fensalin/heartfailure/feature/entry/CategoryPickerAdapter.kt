/*
 * Shows FieldItem categories as checkbox rows and passes taps on a row or its checkbox to
 * onItemClick. Each bind sets the row's name, its bold or normal style and its checked and
 * selected state from the item.
 */
package com.fensalin.heartfailure.feature.entry

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.BuildConfig
import com.szg_tech.hearthfailure.R
import kotlin.properties.Delegates

class CategoryPickerAdapter : RecyclerView.Adapter<CategoryPickerAdapter.ViewHolder>() {

    /**
     * Any assignment, even of the same list, redraws every row; changing fields inside the current
     * items does not trigger a redraw.
     */
    internal var categories: List<FieldItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Taps before this is set are ignored by the isInitialized checks in onBindViewHolder rather
     * than throwing.
     */
    lateinit var onItemClick: (FieldItem) -> Unit

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_field_boolean, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categories[position]
        val view = holder.itemView

        // The physical exam category is shown in bold
        if (item.id == BuildConfig.PHYSICAL_EXAM_ID) {
            view.findViewById<ScalableTextView>(R.id.name)?.setTypeface(view.findViewById<ScalableTextView>(R.id.name)?.typeface, Typeface.BOLD)
        } else {
            // Rows are recycled, so this resets the style; otherwise a row that earlier showed the
            // physical exam item would stay bold.
            view.findViewById<ScalableTextView>(R.id.name)?.run { setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL) }
        }

        view.findViewById<ScalableTextView>(R.id.name)?.text = item.name
        view.findViewById<ScalableTextView>(R.id.name).isSelected = item.isSelected
        view.findViewById<CheckBox>(R.id.checkbox).isChecked = item.isSelected
        // Both listeners pass the item captured at this bind, and the adapter never changes
        // item.isSelected itself.
        view.setOnClickListener { if (::onItemClick.isInitialized) onItemClick(item) }
        view.findViewById<CheckBox>(R.id.checkbox).setOnClickListener { if (::onItemClick.isInitialized) onItemClick(item) }
    }
}
