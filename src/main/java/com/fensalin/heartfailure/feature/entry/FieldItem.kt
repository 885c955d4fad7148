/*
 * A form field that may hold nested child fields. Equality and hashing cover only the fields from
 * id through children, so two items that differ only in min, max, heading, categoryHasValue,
 * groupId or order are treated as equal. mapToDraftItem copies a subset of the fields into a
 * DraftItem.
 */
package com.fensalin.heartfailure.feature.entry

data class FieldItem(
    val id: Int,
    val name: String,
    val hint: String?,
    val value: String?,
    val type: ItemType,
    val hasConditions: Boolean = false,
    val isValid: Boolean,
    val isExpanded: Boolean?,
    val children: List<FieldItem>? = null,

    // Only valid for FreeFormItems at the moment
    val min: String? = null,
    val max: String? = null,

    // Only valid for header, separator, and next subgroup
    val heading: String?,

    // Only valid for FreeFormItems
    val categoryHasValue: Boolean?,

    // Only valid for header, separator, and next subgroup
    val groupId: Int?,

    // Only valid for categories, to represent the order in the parent SurveySubgroup menu
    val order: Int?
) {

    /**
     * Selection is stored as text, and only the exact string "true" counts, so a null value or
     * "True" reads as unselected.
     */
    val isSelected get() = value == "true"

    /**
     * Folds each field in with the multiplier 31, and null fields add 0; keep it in step with the
     * fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + hasConditions.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + (isExpanded?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FieldItem

        if (id != other.id) return false
        if (name != other.name) return false
        if (hint != other.hint) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (hasConditions != other.hasConditions) return false
        if (isValid != other.isValid) return false
        if (isExpanded != other.isExpanded) return false
        // A null child list and an empty one compare as equal here.
        val thisChildren = this.children ?: listOf()
        val otherChildren = other.children ?: listOf()
        if (thisChildren.size != otherChildren.size) return false
        // Children are compared in order, and each comparison recurses into their own equals.
        thisChildren.forEachIndexed { index, field ->
            if (field != otherChildren[index]) return false
        }

        return true
    }

    /**
     * Copies only id, name, groupId and categoryHasValue.
     */
    fun mapToDraftItem() = DraftItem(
        this.id,
        this.name,
        this.groupId,
        this.categoryHasValue
    )
}
