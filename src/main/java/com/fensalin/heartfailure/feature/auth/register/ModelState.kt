/*
 * Moshi-mapped model holding the list of strings read from the JSON key "emailDuplicateError".
 */
package com.fensalin.heartfailure.feature.auth.register

import com.squareup.moshi.Json

data class ModelState (
        @field:Json(name = "emailDuplicateError")val emailDuplicateError:List<String>
)
