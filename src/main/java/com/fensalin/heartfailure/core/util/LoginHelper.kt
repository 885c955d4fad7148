/*
 * Stores a single login email in a private SharedPreferences file and reads it back, returning
 * null when none has been saved.
 */
package com.fensalin.heartfailure.core.util

import android.content.Context

/**
 * helper to save and retrieve email used to login
 */
object LoginHelper {
    private const val SHARED_PREF_KEY = "login_email_pref_key"
    private const val EMAIL_FOR_LOGIN_KEY = "EMAIL_FOR_LOGIN_KEY"

    fun getEmailForLogin(context: Context): String? {
        val sharedPref = context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)

        return sharedPref.getString(EMAIL_FOR_LOGIN_KEY, null)
    }

    fun saveEmailForLogin(context: Context, email: String?) {
        // A null email is ignored, so any previously saved address stays in place.
        email?.let {
            val sharedPref = context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)

            sharedPref.edit().putString(EMAIL_FOR_LOGIN_KEY, email).apply()
        }
    }
}
