/*
 * Drives the auth choice screen reached with no stored credentials: its sign-up and log-in buttons
 * must open their fragments, and the video tutorial button must start a view intent for the web
 * page until an app-scheme URI can be resolved, after which it starts that URI instead.
 */
package com.fensalin.heartfailure.feature.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.fensalin.heartfailure.feature.auth.login.LoginFragment
import com.fensalin.heartfailure.feature.auth.register.SignUpFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class AuthChooseFragmentTest {

    @Test
    fun signUpAndLogInOpenTheirScreens() {
        val auth = launchApp()
        auth.click(R.id.sign_up_button)
        assertTrue(idleUntil { auth.screen is SignUpFragment })
        // Back from sign-up must return to the choice screen before log-in is tried.
        auth.onBackPressed()
        assertTrue(idleUntil { auth.screen is AuthChooseFragment })
        auth.click(R.id.login_button)
        assertTrue(idleUntil { auth.screen is LoginFragment })
    }

    @Test
    fun videoTutorialOpensTheYouTubeAppElseTheWebPage() {
        val auth = launchApp()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        fun viewable(uri: String) = shadowOf(auth.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        )
        // With checkActivities on, starting an intent no registered activity resolves throws, so
        // only URIs made viewable here can be opened.
        application.checkActivities(true)
        // Only the web page resolves, so the button must fall back to it.
        viewable("https://www.youtube.com/watch?v=lxCfCxfYTSM")
        auth.click(R.id.video_tutorial)
        assertEquals("https://www.youtube.com/watch?v=lxCfCxfYTSM", application.nextStartedActivity.dataString)
        // The web page still resolves, so the second click shows the app-scheme URI is preferred
        // once it resolves.
        viewable("vnd.youtube:lxCfCxfYTSM")
        auth.click(R.id.video_tutorial)
        assertEquals("vnd.youtube:lxCfCxfYTSM", application.nextStartedActivity.dataString)
    }
}
