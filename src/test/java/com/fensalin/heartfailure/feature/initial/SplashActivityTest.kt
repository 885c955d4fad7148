/*
 * Robolectric tests of where the app lands at start: launchApp returns the activity it ends on.
 * That is AuthActivity with no stored credentials and HomeActivity once signedInUser has stored a
 * token. Under OfflineApplication the same stored token still leads to AuthActivity.
 */
package com.fensalin.heartfailure.feature.initial

import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.auth.AuthActivity
import com.fensalin.heartfailure.feature.auth.OfflineApplication
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.signedInUser
import com.fensalin.heartfailure.stubs.StubbedApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class SplashActivityTest {

    @Test
    fun opensAuthWhenNoCredentialsAreStored() {
        assertTrue(launchApp() is AuthActivity)
    }

    @Test
    fun opensHomeWhenATokenIsStoredAndTheModelLoads() {
        signedInUser()
        assertTrue(launchApp() is HomeActivity)
    }

    @Test
    @Config(application = OfflineApplication::class)
    fun opensAuthWhenATokenIsStoredButTheModelDoesNotLoad() {
        // A stored token alone is not enough: with this application class the start still ends on
        // the auth screen.
        signedInUser()
        assertTrue(launchApp() is AuthActivity)
    }
}
