package com.fensalin.heartfailure.feature.entry

/**
 * One kind per Field subtype, plus CheckableCategory.
 */
enum class ItemType {
    Boolean, Text, Option, Integer, Double, BinaryOption, Separator, Category, CheckableCategory, Group
}
