/*
 * Groups compile-time constants in a companion object, read as Constants.NAME without an instance:
 * a base URL, string keys and two numeric values.
 */
package com.fensalin.heartfailure.core.util

class Constants {
    companion object {
        const val BASE_URL = "https://backend.example/"
        const val PAH_KEY = "isPAH"

        // API KEYS
        const val GENDER_API_KEY = "Gender"
        const val AGE_API_KEY = "Age"
        const val SBP_API_KEY = "SBP"
        const val DBP_API_KEY = "DBP"
        const val NAME_API_KEY = "Name"

        const val HYPERTENSION_ID = 444
        const val INITIAL_DELAY = 1500L
    }
}
