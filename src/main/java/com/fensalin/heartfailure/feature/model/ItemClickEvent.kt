package com.fensalin.heartfailure.feature.model

import com.fensalin.heartfailure.feature.entry.FieldItem

/**
 * Pairs a tapped field row with whether the tap opens its category.
 */
data class ItemClickEvent(val fieldItem: FieldItem, val openCategory: Boolean)
