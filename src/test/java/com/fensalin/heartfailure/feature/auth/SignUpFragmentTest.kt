/*
 * Robolectric tests of the sign-up screen: the client-side checks of its three fields, a
 * registration that ends on the log-in screen, server refusals shown as toasts, and the terms and
 * privacy links. Each test reaches the form through signUpScreen, fills it with fill and presses
 * the sign-up button. It then waits with idleUntil for the dialog, toast or screen change the
 * press leads to. After a refusal the button must stay enabled, so the form can be sent again.
 */
package com.fensalin.heartfailure.feature.auth

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.fensalin.heartfailure.core.util.WebUtil
import com.fensalin.heartfailure.feature.auth.login.LoginFragment
import com.fensalin.heartfailure.feature.auth.register.SignUpFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.standIn
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.google.android.material.textfield.TextInputLayout
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class SignUpFragmentTest {

    /**
     * No account is signed in here, so launchApp opens the auth screen (see SplashActivityTest);
     * its sign-up button leads to this form.
     */
    private fun signUpScreen(): Activity = launchApp().also {
        it.click(R.id.sign_up_button)
        assertTrue(idleUntil { it.screen is SignUpFragment })
    }

    /**
     * The three fields are filled in order: email, password, then confirmation.
     */
    private fun Activity.fill(email: String, password: String, confirmation: String) {
        type(R.id.email_edit_text, email)
        type(R.id.password_edit_text, password)
        type(R.id.confirm_password_edit_text, confirmation)
    }

    @Test
    fun eachInputCheckShowsItsErrorOnItsField() {
        val signUp = signUpScreen()
        val layouts = listOf(R.id.email_input_layout, R.id.password_input_layout, R.id.confirm_password_input_layout)
        fun expect(email: String, password: String, confirmation: String, layout: Int, message: Int) {
            // Errors left from the previous case are cleared first, so the assertions see only
            // what this press set.
            layouts.forEach { signUp.findViewById<TextInputLayout>(it).error = null }
            signUp.fill(email, password, confirmation)
            signUp.click(R.id.sign_up_button)
            assertEquals(signUp.getString(message), signUp.error(layout))
            // The failing check reports on its own layout only; the other two layouts must stay
            // without an error.
            layouts.minus(layout).forEach { assertEquals(null, signUp.error(it)) }
            assertTrue(signUp.findViewById<TextView>(R.id.sign_up_button).isEnabled)
        }
        // Two email failures (empty, malformed), two password failures (empty, five characters too
        // short), two confirmation failures (empty, not matching); every case keeps the other
        // fields valid so only one check fires.
        expect("", "secret1", "secret1", R.id.email_input_layout, R.string.email_error)
        expect("not-an-email", "secret1", "secret1", R.id.email_input_layout, R.string.email_error)
        expect("a@b.co", "", "secret1", R.id.password_input_layout, R.string.password_error)
        expect("a@b.co", "short", "short", R.id.password_input_layout, R.string.password_length_error)
        expect("a@b.co", "secret1", "", R.id.confirm_password_input_layout, R.string.confirm_password_error)
        expect("a@b.co", "secret1", "secret2", R.id.confirm_password_input_layout, R.string.passwords_dont_match_error)
    }

    @Test
    fun aValidFormRegistersThenOpensLogInWithTheEmail() {
        val signUp = signUpScreen()
        // nanoTime makes the address new on each run, so the server does not refuse it as already
        // registered.
        val email = "new-${System.nanoTime()}@example.com"
        signUp.fill(email, "secret1", "secret1")
        signUp.click(R.id.sign_up_button)
        // The success dialog appears only after the registration request completes, so the test
        // waits for it rather than checking at once.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(signUp.getString(R.string.registration_success_title), dialog.findViewById<TextView>(R.id.title).text)
        // Its positive button moves on to LoginFragment with the email already filled in.
        dialog.findViewById<TextView>(R.id.positive_button).performClick()
        assertTrue(idleUntil { signUp.screen is LoginFragment })
        assertEquals(email, signUp.text(R.id.email_edit_text))
        // Authenticating with the same email and password through standIn shows the account really
        // exists on the server, not only that the screens moved on.
        assertTrue(standIn("api/Account/authenticate", """{"Email":"$email","Password":"secret1"}""").contains("\"Succeeded\":true"))
    }

    @Test
    fun aServerRefusalIsShown() {
        val signUp = signUpScreen()
        // The server rejects this address, and its message must reach the toast word for word.
        signUp.fill("dots.before@at", "secret1", "secret1")
        signUp.click(R.id.sign_up_button)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "'dots.before@at' is not a valid email address." })
        assertTrue(signUp.findViewById<TextView>(R.id.sign_up_button).isEnabled)
    }

    @Test
    @Config(application = RefusingServerApplication::class)
    fun aRefusalInASuccessfulAnswerIsShown() {
        val signUp = signUpScreen()
        signUp.fill("taken@example.com", "secret1", "secret1")
        signUp.click(R.id.sign_up_button)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Email taken@example.com is already registered." })
        assertTrue(signUp.findViewById<TextView>(R.id.sign_up_button).isEnabled)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirPages() {
        val signUp = signUpScreen()
        val links = signUp.findViewById<TextView>(R.id.ppAndTos_text)
        val text = links.text as Spanned
        // Each ClickableSpan is clicked in turn, and its covered text is paired with the data of
        // the activity the click started; nextStartedActivity consumes that intent, so each span
        // reads its own.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).associate {
            it.onClick(links)
            "${text.subSequence(text.getSpanStart(it), text.getSpanEnd(it))}" to
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString
        }
        // Comparing the whole map checks that there are exactly these two links and that each
        // opens its own page.
        assertEquals(
            mapOf("terms and conditions" to WebUtil.TERMS_AND_CONDITIONS_URL, "privacy policy" to WebUtil.PRIVACY_POLICY_URL), opened
        )
    }
}
