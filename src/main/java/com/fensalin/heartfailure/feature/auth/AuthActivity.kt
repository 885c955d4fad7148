/*
 * Hosts the authentication screens: it injects its dependencies through the app component, then
 * inflates the activity_auth layout.
 */
package com.fensalin.heartfailure.feature.auth

import android.os.Bundle
import com.fensalin.heartfailure.core.platform.BaseActivity
import com.szg_tech.hearthfailure.R

class AuthActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_auth)
    }
}
