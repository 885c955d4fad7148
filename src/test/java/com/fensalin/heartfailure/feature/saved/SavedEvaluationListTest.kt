package com.fensalin.heartfailure.feature.saved

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider_Factory
import com.fensalin.heartfailure.core.platform.BaseActivity
import com.fensalin.heartfailure.core.util.TextSizeHelper
import com.fensalin.heartfailure.core.util.parseTimestamp
import com.fensalin.heartfailure.database
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.auth.AuthService
import com.fensalin.heartfailure.feature.auth.ConfirmEmailResponse
import com.fensalin.heartfailure.feature.auth.ConfirmEmailUseCase
import com.fensalin.heartfailure.feature.auth.ConfirmEmailUseCase_Factory
import com.fensalin.heartfailure.feature.auth.login.LoginViewModel
import com.fensalin.heartfailure.feature.auth.register.RegisterRequest
import com.fensalin.heartfailure.feature.auth.register.RegisterResponse
import com.fensalin.heartfailure.feature.auth.register.RegisterUseCase
import com.fensalin.heartfailure.feature.auth.register.RegisterViewModel
import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import com.fensalin.heartfailure.feature.entry.BioFragment
import com.fensalin.heartfailure.feature.entry.DraftFragment
import com.fensalin.heartfailure.feature.entry.EntryViewModel
import com.fensalin.heartfailure.feature.initial.InitialViewModel
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.signedInUser
import com.fensalin.heartfailure.standIn
import com.fensalin.heartfailure.stubs.BackendStandIn
import com.fensalin.heartfailure.stubs.StandInNetworkModule
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szg_tech.hearthfailure.R
import java.util.UUID
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Every test here runs with StubbedApplication in place of the app's Application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class SavedEvaluationListTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * test's environment.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    /** Saves an evaluation of the signed-in user on the stand-in, as SaveEvaluationRequest sends it. */
    private fun saveOnServer(name: String, inputs: String) {
        // The stored credentials' token authenticates the save, so signedInUser must run first;
        // without credentials the !! fails the test.
        val token = database { it.credentialsDao().getCredentials()!!.token }
        // Name and Inputs go into the JSON text as they are, so callers pass values with no quote
        // or backslash; the fixed Gender, Age, SBP and DBP come back as entries 12 to 15 in the
        // bio test.
        val body = """{"Name":"$name","Gender":1,"Age":64,"SBP":120,"DBP":80,"Inputs":"$inputs","forHf":false,"IsPAH":false}"""
        standIn("api/v1/Values/SaveEvaluation", body, token)
    }

    /**
     * Assumes a HomeActivity and gives the first child fragment of the nav host, or null while
     * none is placed yet, which lets idleUntil poll it.
     */
    private fun Activity.screen(): Fragment? = (this as HomeActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.firstOrNull()

    /**
     * Walks the tree depth-first, so texts come in layout order, for example a row holding a name
     * and a date gives [name, date]; views that are not shown still count, and every TextView
     * subclass, edit fields included, adds its text.
     */
    private fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
    else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Child 0 of this list is the info cell and the evaluations follow it, as the tests below rely
     * on.
     */
    private fun Activity.list() = findViewById<ViewGroup>(R.id.evaluation_list)

    /**
     * performClick gives false when no click listener ran, so a view that ignores clicks fails the
     * test at once.
     */
    private fun View.click() = assertTrue(performClick())

    /**
     * Returns only once the list fragment is shown with at least one child, so callers can index
     * rows right away.
     */
    private fun openList(): HomeActivity = (launchApp() as HomeActivity).also { home ->
        assertTrue(idleUntil { home.screen() is SavedEvaluationListFragment && home.list().childCount > 0 })
    }

    @Test
    fun homeOpensTheDraftWhenEntriesAreStoredElseTheSavedList() {
        // With no stored entries and nothing saved, home shows the saved list with its no-content
        // view.
        signedInUser()
        val home = launchApp()
        assertTrue(idleUntil { home.screen() is SavedEvaluationListFragment && home.findViewById<View>(R.id.no_content_container).isShown })

        // A single stored entry, field 11 holding a name, is enough for the next launch to land on
        // DraftFragment.
        database { it.entryDao().insertEntry(EntryEntity(11, "Draft patient")) }
        val again = launchApp()
        assertTrue(idleUntil { again.screen() is DraftFragment })
    }

    @Test
    fun savedListShowsTheEvaluationsWithInfoCellSearchAndPopup() {
        val email = signedInUser()
        saveOnServer("Alice Smith", "202=true")
        // The nameless evaluation is expected to be listed as "Evaluated", which the search for
        // "alice" then hides.
        saveOnServer("", "202=true")
        val home = openList()
        val rows = home.list().texts()
        assertEquals(getString(R.string.info_cell_text), rows.first())
        assertTrue(rows.containsAll(listOf("Alice Smith", "Evaluated")))
        // Exactly two texts match dd/dd/yyyy, one date per saved evaluation, so the info cell
        // carries none.
        assertEquals(2, rows.count { Regex("\\d{2}/\\d{2}/\\d{4}").matches(it) })

        home.list().getChildAt(0).click()
        // Robolectric records the started intent instead of opening a browser; the info cell must
        // view the info_cell_link string.
        val web = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to getString(R.string.info_cell_link), web.action to web.dataString)

        home.findViewById<View>(R.id.toolbar_search_icon).click()
        val search = home.findViewById<EditText>(R.id.search_edit_text)
        // Filtering ignores case, so "alice" still matches "Alice Smith".
        search.setText("alice")
        assertTrue(idleUntil { "Evaluated" !in home.list().texts() && "Alice Smith" in home.list().texts() })
        search.setText("nobody")
        assertTrue(idleUntil { home.findViewById<View>(R.id.empty_search_container).isShown })
        home.findViewById<View>(R.id.search_close_icon).click()
        // Closing the search brings back the full list and hides the empty-search view.
        assertTrue(idleUntil { "Evaluated" in home.list().texts() && !home.findViewById<View>(R.id.empty_search_container).isShown })

        home.findViewById<View>(R.id.toolbar_menu_icon).click()
        assertTrue(home.findViewById<View>(R.id.popup_menu_root).isShown)
        // The popup must show the email that signedInUser returned.
        assertEquals(email, home.findViewById<TextView>(R.id.popup_email_text).text.toString())
    }

    @Test
    fun tappingASavedEvaluationOpensBioWithItsInputsInTheEntries() {
        signedInUser()
        saveOnServer("Alice Smith", "202=true&204=Asthma%20and%20gout")
        val home = openList()
        // Child 1 is the only saved evaluation, right after the info cell.
        home.list().getChildAt(1).click()
        assertTrue(idleUntil { home.screen() is BioFragment })
        // The name and the four fixed numbers from saveOnServer become fields 11 to 15, then the
        // inputs follow in order, with %20 decoded to a space and "true" kept as text.
        val expected = listOf(11 to "Alice Smith", 12 to "1", 13 to "64", 14 to "120", 15 to "80", 202 to "true", 204 to "Asthma and gout")
        // Comparing whole lists also checks the order in which the DAO returns the entries.
        assertTrue(idleUntil { database { it.entryDao().getEntryList() }?.map { it.fieldId to it.value } == expected })
    }

    @Test
    fun fontSizeIsStoredAndTheRecreatedScreenScalesItsText() {
        signedInUser()
        val home = launchApp()
        assertTrue(idleUntil { home.screen() is SavedEvaluationListFragment })
        val scalable = listOf(R.id.toolbar_title, R.id.search_edit_text)
        // Sizes are read before the change, in pixels, as textSize gives them.
        val normal = scalable.map { home.findViewById<TextView>(it).textSize }
        home.findViewById<View>(R.id.toolbar_menu_icon).click()
        home.findViewById<View>(R.id.popup_font_size).click()
        // The font-size choice opens as a bottom sheet, which ShadowDialog reports as the latest
        // dialog.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.font_big)!!.click()

        // Picking BIG stores the choice and starts HomeActivity again; Robolectric only records
        // that intent, so the new activity is built by hand from it.
        assertEquals(TextSizeHelper.FontSize.BIG, TextSizeHelper.getCurrentFontSize(application))
        val restart = shadowOf(application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        val recreated = Robolectric.buildActivity(HomeActivity::class.java, restart).setup().get()
        assertTrue(idleUntil { recreated.screen() is SavedEvaluationListFragment })
        // BIG must scale these texts by 1.2, for example 16 px becomes 19.2 px, within 0.01 px.
        scalable.forEachIndexed { i, id -> assertEquals(normal[i] * 1.2f, recreated.findViewById<TextView>(id).textSize, 0.01f) }
    }

    @Test
    fun homeViewModelGetsAndDeletesASavedEvaluationOnTheServer() {
        signedInUser()
        saveOnServer("Alice Smith", "202=true")
        val factory = (launchApp() as HomeActivity).viewModelFactory
        val home = factory.create(HomeViewModel::class.java)
        home.requestSavedEvaluations()
        assertTrue(idleUntil { home.savedEvaluationList.value != null })
        // single() fails unless exactly one evaluation was listed.
        val id = home.savedEvaluationList.value!!.single().id

        var single: Either<Failure, SavedEvaluation>? = null
        // Calling the use cases directly yields the raw Either, while the view-model methods used
        // further down report only through failure.
        home.retrieveSingleEvaluationUseCase(RetrieveSingleEvaluationUseCase.Params(id)) { single = it }
        assertTrue(idleUntil { single != null })
        assertEquals("Alice Smith" to "202=true", (single as Either.Success).result().let { it.name to it.inputs })

        var deleted: Either<Failure, Unit>? = null
        home.deleteSavedEvaluationUseCase(DeleteSavedEvaluationUseCase.Params(id)) { deleted = it }
        assertTrue(idleUntil { deleted != null })
        assertTrue(deleted is Either.Success)
        // Once deleted, a get of the same id fails with the server's not-found message, and a
        // second delete ends in EvaluationNotDeletedError.
        home.retrieveSingleEvaluation(id)
        assertTrue(idleUntil { (home.failure.value as? Failure.ErrorWithMessage)?.Message == "Evaluation $id not found." })
        home.deleteSavedEvaluation(id)
        assertTrue(idleUntil { home.failure.value == Failure.EvaluationNotDeletedError })
    }

    @Test
    fun confirmEmailUseCaseConfirmsTheUrlOfTheRegisterAnswer() {
        val factory = (launchApp() as BaseActivity).viewModelFactory
        // A fresh random address each run, so registering never meets an email that is already
        // taken.
        val email = "user-${UUID.randomUUID()}@example.com"
        var registered: Either<Failure, RegisterResponse>? = null
        factory.create(RegisterViewModel::class.java).registerUseCase(
            RegisterUseCase.Params(RegisterRequest(email, email, "secret1", "secret1"))
        ) { registered = it }
        assertTrue(idleUntil { registered != null })
        // The confirmation link is the first http or https URL in the register message, taken up
        // to the next whitespace.
        val url = Regex("https?://\\S+").find((registered as Either.Success).result().message!!)!!.value
        val confirm = ConfirmEmailUseCase_Factory.create(
            Provider { AuthService(StandInNetworkModule(BackendStandIn.url).provideNoAuthRetrofit()) },
            UseCaseContextProvider_Factory.create()
        ).get()
        var confirmed: Either<Failure, ConfirmEmailResponse>? = null
        confirm(ConfirmEmailUseCase.Params(url)) { confirmed = it }
        assertTrue(idleUntil { confirmed != null })
        assertEquals(true to "Account Confirmed for $email. You can now log in.",
            (confirmed as Either.Success).result().let { it.succeeded to it.message })
    }

    @Test
    fun timestampsKeepTheServersDateAsMonthDayYear() {
        // The date is kept as sent, whatever the offset: 23:30 at -05:00 is already 1 February in
        // UTC, yet 01/31/2024 is expected.
        assertEquals("01/31/2024", "2024-01-31T23:30:00-05:00".parseTimestamp())
        // Fractional seconds are accepted, and 00:15 at +09:00 is still 31 January in UTC, yet
        // 02/01/2024 is expected.
        assertEquals("02/01/2024", "2024-02-01T00:15:00.123+09:00".parseTimestamp())
    }

    @Test
    fun daggerAppComponentBuildsEveryViewModel() {
        val factory = (launchApp() as BaseActivity).viewModelFactory
        // isInstance checks that each requested class really comes back, not merely a non-null
        // value.
        listOf<Class<out ViewModel>>(
            InitialViewModel::class.java, LoginViewModel::class.java, RegisterViewModel::class.java,
            HomeViewModel::class.java, EntryViewModel::class.java
        ).forEach { assertTrue(it.isInstance(factory.create(it))) }
    }

    /**
     * Resolves a string resource of the app under test.
     */
    private fun getString(id: Int) = application.getString(id)
}
