/*
 * Robolectric tests that drive a new evaluation through the real entry screens with the
 * EntryScreens helpers, each starting from newEvaluation on a signed-in home screen. Most steps
 * act on rows found by their visible caption and then wait with idleUntil. Results are read back
 * from the screen, from the entry view model or from the entries table. The tall h2000dp qualifier
 * leaves room for more rows to be bound, since row lookup finds only shown views; leaveHome after
 * each test unregisters the entry screen from EventBus.
 */
package com.fensalin.heartfailure.feature.entry

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The entry rules the jobs rest on: value validation, category neighbours, option exclusivity, the inputs round trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class, qualifiers = "h2000dp")
class EntryRulesTest {

    /**
     * Runs after every test, passed or failed, so a leftover screen cannot receive the next test's
     * EventBus events.
     */
    @After
    fun leave() = leaveHome()

    @Test
    fun numbersAreRangeCheckedAsTypedValidatedInTheModelAndTheDemographicsGateTheCompute() {
        val activity = newEvaluation()
        activity.toDraft()
        activity.pick("Physical exam")
        activity.open("Physical exam")
        activity.tap("* Vital signs")
        // one digit under a two-digit minimum is not reported yet; a double out of range is
        activity.type("* Heart rate", "3")
        // later() moves the main looper past the delay of the range error, so a null here means no
        // error was raised, not that one is still pending.
        later()
        assertNull(activity.errorText)
        activity.type("* Weight", "500.5")
        later()
        // 500.5 is above the 400.0 maximum; the field takes decimals, so its bounds are shown as
        // doubles.
        assertEquals("Weight must be between 1.0 and 400.0", activity.errorText)

        val fragment = activity.screen as EvaluationFragment
        // Passing the fragment and its own factory makes the provider return the EntryViewModel
        // the screen already uses instead of a new one.
        val model = ViewModelProvider(fragment, fragment.viewModelFactory)[EntryViewModel::class.java]
        // Fields nest through children; flat walks them depth-first, so an id can be found at any
        // level.
        fun List<FieldItem>.flat(): List<FieldItem> = flatMap { listOf(it) + it.children.orEmpty().flat() }
        fun isValid(id: Int, value: String): Boolean {
            // The field is looked up afresh both before the update and after it, and the main
            // looper is idled in between, so isValid is read from the list as it stands after the
            // update.
            model.updateFieldWithText(model.fieldItems.value!!.flat().first { it.id == id }, value)
            model.clearSearchResults()
            shadowOf(Looper.getMainLooper()).idle()
            return model.fieldItems.value!!.flat().first { it.id == id }.isValid
        }
        // Expected below: for field 50411, "300" and "19" are invalid, "8o" is not a number and
        // "80" is valid; for field 50412, "0.5" is invalid and "70.5" is valid.
        val values = listOf(50411 to "300", 50411 to "19", 50411 to "8o", 50411 to "80", 50412 to "0.5", 50412 to "70.5")
        assertEquals(listOf(false, false, false, true, false, true), values.map { (id, value) -> isValid(id, value) })

        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screen is DraftFragment })
        activity.click(R.id.draft_image_edit)
        assertTrue(idleUntil { activity.screen is BioFragment })
        // A required demographic is cleared after the draft exists; confirming a category must
        // then be refused with bio_validation_upload_entry while the screen stays on the entry
        // screen.
        activity.type("* Age", "")
        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screen is DraftFragment })
        activity.open("Physical exam")
        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.errorText == string(R.string.bio_validation_upload_entry) })
        assertTrue(activity.screen is EvaluationFragment)
    }

    @Test
    fun nextAndPreviousFollowTheSelectedCategories() {
        val activity = newEvaluation()
        activity.toDraft()
        activity.pick("History", "Physical exam")
        activity.open("History")
        // The confirm button names the next selected category; Current medications, opened from
        // inside History, still points to Physical exam.
        assertEquals("Physical exam", activity.text(R.id.confirm_button))
        activity.open("Current medications")
        assertEquals("Physical exam", activity.text(R.id.confirm_button))

        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.screenTitle == "Physical exam" })
        // On the last selected category the button offers to compute instead of naming a next one.
        assertEquals(string(R.string.compute_evaluation), activity.text(R.id.confirm_button))
        // Back walks the selected categories in reverse, then leaves to the draft.
        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screenTitle == "History" })
        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screen is DraftFragment })
    }

    @Test
    fun anOptionClearsTheOtherOptionsOfItsParentOnly() {
        val activity = newEvaluation()
        activity.toDraft()
        activity.pick("History", "Physical exam")
        activity.open("History")
        activity.tap("Diabetes mellitus")
        activity.tap("NYHA class")
        activity.tap("Class I")
        assertTrue(idleUntil { activity.checked("Class I") })
        activity.tap("Class II")
        assertTrue(idleUntil { activity.checked("Class II") && !activity.checked("Class I") })
        assertEquals(setOf(200, 504, 202, 2032), entries().filterValues { it == "true" }.keys)
        activity.tap("Class II")
        // Tapping the checked option again unchecks it, so 2032 drops out and the other three true
        // entries stay.
        assertTrue(idleUntil { entries().filterValues { it == "true" }.keys == setOf(200, 504, 202) })
    }

    @Test
    fun savedInputsReopenAsTheSameEntries() {
        val activity = newEvaluation()
        // The name and the typed text contain &, = and %, so the round trip shows such characters
        // come back unchanged.
        activity.toDraft(name = "Ann & Bo = 2")
        activity.pick("History", "Physical exam")
        activity.open("History")
        activity.tap("Pulmonary arterial hypertension")
        activity.tap("NYHA class")
        activity.tap("Class III")
        activity.type("Other conditions", "50% better & stable")
        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.screenTitle == "Physical exam" })
        activity.fillVitalSigns()
        activity.type("Jugular venous pressure", "8")
        activity.tap("Hepatojugular reflux")
        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.screen is ComputedEvaluationFragment })
        val saved = entries()
        // Field 204 holds the typed Other conditions text exactly as entered.
        assertEquals("50% better & stable", saved[204])

        activity.click(R.id.save_button)
        assertTrue(idleUntil { dialogText() == string(R.string.saved_evaluation_dialog_text) })
        answer(R.id.positive_button)
        assertTrue(idleUntil { activity.screen is SavedEvaluationListFragment && activity.shows("Ann & Bo = 2") })
        activity.tap("Ann & Bo = 2")
        // Opening the saved evaluation loads its inputs back into the entries table; equality with
        // the snapshot taken before saving shows nothing was lost or changed.
        assertTrue(idleUntil { activity.screen is BioFragment && entries() == saved })
    }
}
