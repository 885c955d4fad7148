/*
 * Reformats an ISO-8601 timestamp string as MM/dd/yyyy. DateTime.parse throws
 * IllegalArgumentException for other input.
 */
package com.fensalin.heartfailure.core.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * converting a timestamp to MM/dd/yyyy
 */
fun String.parseTimestamp(): String {
    val jodaDateTime = DateTime.parse(this)
    val outputFormat = DateTimeFormat.forPattern("MM/dd/yyyy")
    return jodaDateTime.toString(outputFormat)
}
