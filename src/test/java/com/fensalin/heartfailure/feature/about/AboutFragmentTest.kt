/*
 * Walks a signed-in user from the saved-evaluations home through the menu to the About screen,
 * opens each policy row and checks its toolbar title and loaded page, comes back each time, then
 * checks that the development row shows and hides its details on alternate clicks.
 */
package com.fensalin.heartfailure.feature.about

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fensalin.heartfailure.core.util.WebUtil
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.signedInUser
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class AboutFragmentTest {

    @Test
    fun policiesOpenWithTheirTitleAndPageAndTheDevelopmentRowExpands() {
        signedInUser()
        val home = launchApp() as AppCompatActivity
        // The first fragment inside the nav host, used to wait for navigation to finish.
        fun screen() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.firstOrNull()
        fun click(id: Int) = assertTrue(home.findViewById<View>(id).performClick())
        // Opens a policy row, checks its title and page, and returns to About so the next row can
        // be clicked.
        fun openPolicy(row: Int, title: String, url: String) {
            click(row)
            assertTrue(idleUntil { screen() is PoliciesFragment })
            assertEquals(title, home.findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(url, shadowOf(home.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            click(R.id.toolbar_back_button)
            assertTrue(idleUntil { screen() is AboutFragment })
        }

        // With stored credentials the app lands on the saved-evaluations list first.
        assertTrue(idleUntil { screen() is SavedEvaluationListFragment })
        click(R.id.toolbar_menu_icon)
        click(R.id.popup_about_text)
        assertTrue(idleUntil { screen() is AboutFragment })
        openPolicy(R.id.privacy_policy_container, "Privacy Policy", WebUtil.PRIVACY_POLICY_URL)
        openPolicy(R.id.terms_container, "Terms and Conditions", WebUtil.TERMS_AND_CONDITIONS_URL)

        val details = home.findViewById<View>(R.id.expandable_container)
        // Each click toggles the details view, so two clicks return it to hidden.
        click(R.id.development_container)
        assertTrue(details.isShown)
        click(R.id.development_container)
        assertTrue(!details.isShown)
    }
}
