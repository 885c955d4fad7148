/*
 * Drives the log-in screen reached from the auth choice. Empty fields must show their errors one
 * at a time; valid credentials for an account registered on the backend must open home, finish the
 * auth activity and store credentials whose token works; a wrong password must show the server's
 * message, enable the button again and store nothing.
 */
package com.fensalin.heartfailure.feature.auth

import android.app.Activity
import android.widget.Button
import com.fensalin.heartfailure.database
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.auth.login.LoginFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.standIn
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The log-in screen, reached from the auth choice. */
fun logInScreen(): Activity = launchApp().also {
    it.click(R.id.login_button)
    assertTrue(idleUntil { it.screen is LoginFragment })
}

/**
 * Types both fields and submits; the fields keep their text until typed over.
 */
fun Activity.logIn(email: String, password: String) {
    type(R.id.email_edit_text, email)
    type(R.id.password_edit_text, password)
    click(R.id.login_button)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class LoginFragmentTest {

    @Test
    fun emptyEmailThenEmptyPasswordShowTheirErrors() {
        val login = logInScreen()
        // An empty email fails validation before any request is sent.
        login.logIn("", "secret1")
        assertEquals(login.getString(R.string.email_error), login.error(R.id.email_input_layout))
        login.logIn("a@b.co", "")
        // Once the email is valid its error is cleared and the empty password's error shows.
        assertNull(login.error(R.id.email_input_layout))
        assertEquals(login.getString(R.string.password_error), login.error(R.id.password_input_layout))
    }

    @Test
    fun theServerAuthenticatesThenCredentialsAreStoredAndHomeOpens() {
        // Registered on the backend with nothing stored on the device, so the app starts at auth.
        val email = registeredUser()
        val login = logInScreen()
        login.logIn(email, "secret1")
        assertEquals(HomeActivity::class.java.name, startedNext())
        assertTrue(login.isFinishing)
        val stored = database { it.credentialsDao().getCredentials() }!!
        // The email is stored and the password is stored empty.
        assertEquals(email to "", stored.email to stored.password)
        // The stored token must be accepted for an authenticated call.
        assertTrue(standIn("api/v1/Values/GetAllEvaluations", null, stored.token).contains("evaluations"))
    }

    @Test
    fun aRefusalShowsItsMessageAndReenablesTheButton() {
        val email = registeredUser()
        val login = logInScreen()
        login.logIn(email, "wrong-password")
        // The server's refusal message is shown as sent.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid Credentials for '$email'." })
        assertTrue(login.findViewById<Button>(R.id.login_button).isEnabled)
        // A refused log-in stores no credentials.
        assertNull(database { it.credentialsDao().getCredentials() })
    }
}
