/*
 * Pairs one piece of information text with its link.
 */
package com.fensalin.heartfailure.feature.saved

data class InfoItem(
    val info: String,
    val link: String
)
