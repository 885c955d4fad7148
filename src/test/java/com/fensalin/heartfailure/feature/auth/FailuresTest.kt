/*
 * Checks the app's reactions to failures: stored credentials whose token the server rejects send
 * the user from home back to auth and delete the credentials, while a log-in with no reachable
 * server or with a server answering 500 shows the matching message as a toast. The two toast cases
 * swap in their own application classes through Config.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.database
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.database.CredentialsEntity
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class FailuresTest {

    @Test
    fun aTokenTheServerRefusesLogsOutToAuth() {
        // A token the backend does not accept, stored as if a user were signed in.
        database { it.credentialsDao().insertCredentials(CredentialsEntity("id", "someone", "someone@example.com", "secret1", false, "a.b.c")) }
        assertTrue(launchApp() is HomeActivity)
        // Home opens first and then starts the auth activity once the token is refused.
        assertEquals(AuthActivity::class.java.name, startedNext())
        assertNull(database { it.credentialsDao().getCredentials() })
    }

    private fun toastAfterLogIn(): String {
        logInScreen().logIn("someone@example.com", "secret1")
        // The wait's result is not asserted; if no toast appears the null text fails the
        // comparison.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    @Config(application = OfflineApplication::class)
    fun noConnectionShowsTheNoInternetMessage() =
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_text), toastAfterLogIn())

    @Test
    @Config(application = FailingServerApplication::class)
    fun aServerErrorShowsSomethingWentWrong() =
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong), toastAfterLogIn())
}
