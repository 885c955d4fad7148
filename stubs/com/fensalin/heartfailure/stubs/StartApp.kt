// Backend stand-in start command: runs the app from its launcher against BackendStandIn under Robolectric, prints the first screen.
package com.fensalin.heartfailure.stubs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensalin.heartfailure.feature.initial.SplashActivity
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

fun main() {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore().run(AppStartRun::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class, sdk = [35])
class AppStartRun {

    @Test
    fun start() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            ?: error("SplashActivity started no activity")
        val screen = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        idleUntil<Unit>(2_000) { null }
        println("== ${screen.simpleName} ==")
        printTexts(activity.window.decorView)
    }

    /** Runs the main looper while background work (the splash delay, the stand-in's answers) goes on, until [found] gives a value. */
    private fun <T> idleUntil(millis: Long = 20_000, found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
