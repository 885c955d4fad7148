/*
 * Opens the terms page, the privacy page or any given address by starting an ACTION_VIEW intent
 * for the parsed URI from the given activity, so the system picks the app that shows it.
 */
package com.fensalin.heartfailure.core.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens web pages in the browser
 */
class WebUtil {

    fun openTermsAndConditions(activity: Activity) = openUrl(TERMS_AND_CONDITIONS_URL, activity)

    fun openPrivacyPolicy(activity: Activity) = openUrl(PRIVACY_POLICY_URL, activity)

    fun openUrl(url: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        // The same pages PoliciesFragment shows
        const val TERMS_AND_CONDITIONS_URL = "https://docs.example/jsonfiles/hc-terms_and_conditions.html"
        const val PRIVACY_POLICY_URL = "https://docs.example/jsonfiles/hc-privacy_policy.html"
    }
}
