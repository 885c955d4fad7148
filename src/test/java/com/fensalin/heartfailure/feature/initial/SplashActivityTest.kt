package com.fensalin.heartfailure.feature.initial

import android.os.Looper
import com.fensalin.heartfailure.feature.auth.AuthActivity
import com.fensalin.heartfailure.stubs.StubbedApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class SplashActivityTest {

    @Test
    fun opensAuthWhenNoCredentialsAreStored() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
    }
}
