/*
 * Robolectric test that signing out from the home menu removes the stored credentials and the
 * draft entries, and that an account signed in afterwards sees only its own evaluation.
 * userWithEvaluation signs an account in with signedInUser, reads back the token that put into the
 * credentials table, and saves an evaluation for that token through standIn. launchApp then opens
 * the home screen, which lists what the server holds for the signed-in account.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.database
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.signedInUser
import com.fensalin.heartfailure.standIn
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class SignOutTest {

    /** Signs a new account in on the device and saves an evaluation named [name] for it on the stand-in. */
    private fun userWithEvaluation(name: String) {
        signedInUser()
        // The token is read from the credentials row signedInUser just stored; the !! fails the
        // test if no row was stored.
        val token = database { it.credentialsDao().getCredentials()!!.token }
        standIn("api/v1/Values/SaveEvaluation", """{"Name":"$name","Inputs":"2=1"}""", token)
    }

    @Test
    fun signOutDeletesCredentialsAndEntriesAndTheNextUserIsAskedForWithTheirOwnToken() {
        userWithEvaluation("First user's")
        val home = launchApp()
        assertTrue(home is HomeActivity)
        assertTrue(idleUntil { "First user's" in texts(home.window.decorView) })
        // A draft entry is added first, so the empty entry list after sign-out shows that signing
        // out removed it, not that the table was always empty.
        database { it.entryDao().insertEntry(EntryEntity(1, "Draft name")) }
        home.click(R.id.toolbar_menu_icon)
        home.click(R.id.popup_sign_out_text)
        // Signing out must start the auth screen and finish the home screen.
        assertEquals(AuthActivity::class.java.name, startedNext())
        assertTrue(home.isFinishing)
        database {
            assertNull(it.credentialsDao().getCredentials())
            assertEquals(emptyList<EntryEntity>(), it.entryDao().getEntryList())
        }

        // A second account is signed in on the same device and saves its own evaluation.
        userWithEvaluation("Second user's")
        val next = launchApp()
        assertTrue(idleUntil { "Second user's" in texts(next.window.decorView) })
        // The first user's evaluation must not show, so the second home screen asked for the list
        // with the second account's token.
        assertFalse("First user's" in texts(next.window.decorView))
    }
}
