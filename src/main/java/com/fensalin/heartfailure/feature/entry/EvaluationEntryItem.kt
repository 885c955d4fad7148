/*
 * Gives EvaluationGroupItem a second name within the entry package.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem

typealias EvaluationEntryItem = EvaluationGroupItem
