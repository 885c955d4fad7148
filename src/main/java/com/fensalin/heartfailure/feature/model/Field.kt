/*
 * Each node of the field tree carries an id, display title and hint, an optional API key through
 * which use cases find a field's stored entry, a sort order, a required flag and optional
 * children. Every subtype has the same shared properties, and each constructor parameter has a
 * default, so any subtype can be built with no arguments. Only IntegerField and DoubleField add
 * anything: nullable min and max bounds of their own number type.
 */
package com.fensalin.heartfailure.feature.model

/** A node of the field model; the JSON "type" key selects the subtype (see NetworkModule), other keys are the property names. */
sealed class Field {
    /**
     * Stored entries refer to a field by this id; it defaults to 0 when not given.
     */
    abstract val id: Int
    abstract val title: String?
    abstract val hint: String?
    abstract val apiKey: String?
    abstract val order: Int
    /**
     * Null means the flag was not given; ValidateBioUseCase treats only true as required.
     */
    abstract val required: Boolean?
    abstract val children: List<Field>?

    class CategoryField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    /**
     * The subtypes are plain classes, not data classes, so two fields with equal properties are
     * still unequal under ==.
     */
    class BooleanField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    class TextField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    /**
     * children is a List<Field>, so a group can nest any subtype, including other groups.
     */
    class GroupField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    class OptionField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    class BinaryOptionField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()

    /**
     * min and max are nullable and default to null, so a field may carry either bound, both or
     * neither.
     */
    class IntegerField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null, val min: Int? = null, val max: Int? = null
    ) : Field()

    class DoubleField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null, val min: Double? = null, val max: Double? = null
    ) : Field()

    class SeparatorField(
        override val id: Int = 0, override val title: String? = null, override val hint: String? = null,
        override val apiKey: String? = null, override val order: Int = 0, override val required: Boolean? = null,
        override val children: List<Field>? = null
    ) : Field()
}
