/*
 * Tells DiffUtil how two lists of field rows differ: rows match by id, and a matched row counts as
 * unchanged only when it is equal and its categoryHasValue and heading also agree.
 */
package com.fensalin.heartfailure.feature.entry

import androidx.recyclerview.widget.DiffUtil

class FieldDiffCallback(
    private val oldList: List<FieldItem>,
    private val newList: List<FieldItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * A kept id means the same row even if its value changed, so DiffUtil reports a change rather
     * than a removal and an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old == new && old.categoryHasValue == new.categoryHasValue && old.heading == new.heading
    }
}
