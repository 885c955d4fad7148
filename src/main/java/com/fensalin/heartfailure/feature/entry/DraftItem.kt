/*
 * Immutable value holding an id, a name, and two nullable fields (groupId, categoryHasValue),
 * compared by content.
 */
package com.fensalin.heartfailure.feature.entry

data class DraftItem(val id: Int, val name: String, val groupId: Int?, val categoryHasValue: Boolean?)
