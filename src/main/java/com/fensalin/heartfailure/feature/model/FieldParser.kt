/*
 * Converts between stored entries and the inputs text of evaluation requests, and finds an entry's
 * value by API key.
 */
package com.fensalin.heartfailure.feature.model

import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import java.net.URLDecoder
import java.net.URLEncoder
import javax.inject.Inject

/** Reads and writes the entries as an evaluation's "inputs" text: "id=value" pairs joined by "&", values URL-encoded. */
class FieldParser @Inject constructor() {

    /**
     * URLEncoder writes a space as "+", "&" as "%26" and "=" as "%3D", so no value can break the
     * pair format.
     */
    fun toInputs(entries: List<EntryEntity>): String =
        entries.joinToString(SEPARATOR) { "${it.fieldId}=${URLEncoder.encode(it.value, CHARSET)}" }

    /**
     * Pairs without a numeric id are dropped, and a pair with no "=" gets an empty value, so
     * "3=a%20b&x=1&7" gives (3, "a b") and (7, ""); null input gives an empty list.
     */
    fun fromInputs(inputs: String?): List<EntryEntity> =
        inputs.orEmpty().split(SEPARATOR).mapNotNull { pair ->
            pair.substringBefore("=").trim().toIntOrNull()?.let { id ->
                EntryEntity(id, URLDecoder.decode(pair.substringAfter("=", ""), CHARSET))
            }
        }

    /**
     * If ids repeat, the first matching entry wins.
     */
    fun valueOf(apiKey: String, entries: List<EntryEntity>, itemRepository: ItemRepository): String? {
        val fieldId = itemRepository.getFieldIdByApiKey(apiKey)?.id ?: return null
        return entries.find { it.fieldId == fieldId }?.value
    }

    companion object {
        private const val SEPARATOR = "&"
        private const val CHARSET = "UTF-8"
    }
}
