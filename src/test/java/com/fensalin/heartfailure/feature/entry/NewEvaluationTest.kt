/*
 * Robolectric tests that follow a new evaluation from the add button through demographics, the
 * draft, the category picker, the entry screens, computing and saving, all on the real screens
 * with the EntryScreens helpers. Each test starts from home(), newEvaluation() or computed(), acts
 * on rows by caption and checks the outcome in three places. Those are the shown fragment and
 * texts, the dialogs through dialogText and answer, and the entries table through entries(). The
 * entries table holds the draft, so add, a successful save and discard must each leave it empty.
 */
package com.fensalin.heartfailure.feature.entry

import android.view.View
import android.widget.EditText
import com.fensalin.heartfailure.feature.database.dao.EntryEntity
import com.fensalin.heartfailure.feature.items.ConditionalFieldCustomView
import com.fensalin.heartfailure.feature.items.SeparatorCustomView
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.stubs.StubbedApplication
import com.szg_tech.hearthfailure.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 8-13: a new evaluation from the add button to the saved list, through the real screens and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class, qualifiers = "h2000dp")
class NewEvaluationTest {

    @After
    fun leave() = leaveHome()

    @Test
    fun addClearsTheEntriesAndTheDemographicsAreValidatedIntoTheDraft() {
        val activity = home()
        // An entry left over before add; add must empty the table.
        entryDao { it.insertEntry(EntryEntity(13, "30")) }
        activity.add()
        assertEquals(emptyMap<Int, String>(), entries())

        // Closing the fresh draft asks to discard it; accepting returns to the saved list.
        activity.click(R.id.toolbar_close_button)
        assertEquals(string(R.string.discard_draft_message), dialogText())
        answer(R.id.positive_button)
        assertTrue(idleUntil { activity.screen is SavedEvaluationListFragment })

        activity.add()
        // An age of 150 is above the maximum of 120: later() shows the range error, and confirming
        // is refused with bio_validation while BioFragment stays.
        activity.fillDemographics(age = "150")
        later()
        assertEquals("Age must be between 0 and 120", activity.errorText)
        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.errorText == string(R.string.bio_validation) })
        assertTrue(activity.screen is BioFragment)

        activity.type("* Age", "45")
        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.screen is DraftFragment })
        // The five demographics are stored under ids 11 to 15 in the order they were filled, with
        // the second gender button stored as "2".
        assertEquals(mapOf(11 to "Ann", 12 to "2", 13 to "45", 14 to "120", 15 to "80"), entries())
    }

    @Test
    fun draftShowsTheDemographicsTheCategoriesAndTheComputeBarOnceTheRequiredFieldsAreFilled() {
        val activity = newEvaluation()
        activity.toDraft()
        // The header shows the name and "age, gender"; the compute bar stays INVISIBLE until the
        // required fields are filled.
        assertTrue(idleUntil { activity.text(R.id.draft_status_text) == "Ann" && activity.text(R.id.draft_age_text) == "45, female" })
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.draft_bottom_container).visibility)

        activity.pick("History", "Physical exam")
        assertTrue(idleUntil { activity.names() == listOf("History", "Physical exam") })
        val adapter = activity.list().adapter!!
        // With two categories, the first row takes the TOP view type and the last the BOTTOM one.
        assertEquals(listOf(DraftAdapter.TOP, DraftAdapter.BOTTOM), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1)))

        activity.open("Physical exam")
        activity.fillVitalSigns()
        activity.click(R.id.toolbar_back_button)
        // Back from Physical exam goes first to the previous selected category, History, and only
        // then to the draft.
        assertTrue(idleUntil { activity.screenTitle == "History" })
        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screen is DraftFragment && activity.findViewById<View>(R.id.draft_bottom_container).isShown })
        // Physical exam, where values were typed, is drawn selected, and History, left empty, is
        // not.
        assertTrue(idleUntil { listOf("History", "Physical exam").map { activity.row(it).findViewById<View>(R.id.name).isSelected } == listOf(false, true) })

        activity.click(R.id.draft_image_edit)
        assertTrue(idleUntil { activity.screen is BioFragment })
        activity.type("Name", "Bob")
        activity.click(R.id.confirm_button)
        // Edits made on BioFragment after the draft exists show up in the draft header once
        // confirmed.
        assertTrue(idleUntil { activity.screen is DraftFragment && activity.text(R.id.draft_status_text) == "Bob" })
    }

    @Test
    fun pickerTogglesRootCategoriesShowsTheHeartSpecialistOnlySelectedAndAsksForThePhysicalExam() {
        val activity = newEvaluation()
        activity.toDraft()
        // Entry 800 is set true before the picker opens, and the picker then lists Heart
        // specialist; tapping it removes it from the list, so it shows only while selected.
        entryDao { it.insertEntry(EntryEntity(800, "true")) }
        activity.click(R.id.add_category_container)
        assertTrue(idleUntil { activity.screen is CategoryPickerFragment && activity.names() == listOf("History", "Physical exam", "Heart rhythm", "Heart specialist") })
        activity.tap("Heart specialist")
        assertTrue(idleUntil { activity.names() == listOf("History", "Physical exam", "Heart rhythm") })

        activity.tap("History")
        assertTrue(idleUntil { activity.checked("History") })
        activity.click(R.id.toolbar_back_button)
        // History alone does not meet the minimum: back shows the requirement dialog, and after OK
        // the picker stays open.
        assertEquals(string(R.string.category_picker_minimum_requirements), dialogText())
        answer(R.id.positive_button)
        assertTrue(activity.screen is CategoryPickerFragment)

        activity.tap("History")
        activity.tap("Physical exam")
        // Tapping History again unchecks it; Physical exam alone is enough for back to return to
        // the draft.
        assertTrue(idleUntil { !activity.checked("History") && activity.checked("Physical exam") })
        activity.click(R.id.toolbar_back_button)
        assertTrue(idleUntil { activity.screen is DraftFragment && activity.names() == listOf("Physical exam") })
    }

    @Test
    fun categoryEntryRendersEveryFieldKindAndRangeChecksTypedNumbers() {
        val activity = newEvaluation()
        activity.toDraft()
        activity.pick("History", "Physical exam")
        activity.open("History")
        val list = activity.list()
        // The History list must hold at least one separator among its bound rows.
        assertTrue((0 until list.childCount).any { list.getChildAt(it) is SeparatorCustomView })

        activity.tap("Pulmonary arterial hypertension")
        activity.tap("NYHA class")
        activity.tap("Class II")
        activity.type("Other conditions", "Asthma")
        assertTrue(idleUntil { activity.checked("Pulmonary arterial hypertension") && activity.checked("Class II") })

        // search lists nested fields under their parent; checking one checks its checkable category
        activity.click(R.id.toolbar_search_icon)
        activity.findViewById<EditText>(R.id.search_edit_text).setText("beta")
        // Searching "beta" shows the matching field under its parent and hides rows that do not
        // match, such as Class II.
        assertTrue(idleUntil { activity.shows("Current medications") && activity.shows("Beta blocker") && !activity.shows("Class II") })
        activity.tap("Beta blocker")
        // The query is emptied before the search is closed, so the full list comes back with the
        // earlier selections intact.
        activity.findViewById<EditText>(R.id.search_edit_text).setText("")
        activity.click(R.id.search_close_icon)
        assertTrue(idleUntil { activity.shows("Class II") && activity.checked("Current medications") })

        activity.click(R.id.toolbar_reset_icon)
        answer(R.id.positive_button)
        // Reset, once accepted, must remove all four of these entry ids from the table.
        assertTrue(idleUntil { entries().keys.intersect(setOf(444, 2032, 205, 2051)).isEmpty() })

        activity.click(R.id.confirm_button)
        assertTrue(idleUntil { activity.screenTitle == "Physical exam" })
        // Physical exam shows a conditional field next to its linked row, and Lung exam has a
        // visible right icon.
        assertTrue(activity.row("Jugular venous pressure") is ConditionalFieldCustomView && activity.shows("Hepatojugular reflux"))
        assertTrue(activity.row("Lung exam").findViewById<View>(R.id.right_icon).isShown)
        activity.tap("* Vital signs")
        activity.type("* Heart rate", "300")
        activity.type("* Weight", "70.5")
        later()
        // 300 is above the heart rate maximum of 250; the error shows only after later() lets the
        // delayed check run.
        assertEquals("Heart rate must be between 20 and 250", activity.errorText)
        // a collapsed group loses its expanded tint
        activity.tap("* Vital signs")
        // Collapsing hides the child rows and sets the group's backgroundTintList back to null.
        assertTrue(idleUntil { !activity.shows("* Heart rate") && activity.row("* Vital signs").backgroundTintList == null })
    }

    @Test
    fun computesFromTheDraftAndAsksForSpecialCircumstancesOnceTheHeartSpecialistIsAdded() {
        val activity = computed()
        // The computed screen groups its results as Evaluation, Demographics and the one category
        // that was filled.
        assertTrue(idleUntil { activity.names(R.id.evaluation_group_name) == listOf("Evaluation", "Demographics", "Physical exam") })
        assertTrue(activity.shows("Pulmonary arterial hypertension: No\nHeart failure evaluation: No"))

        // Return goes back to the draft with its entries kept, so another category can be added
        // and the evaluation computed again.
        activity.click(R.id.return_button_container)
        assertTrue(idleUntil { activity.screen is DraftFragment })
        activity.pick("Heart rhythm")
        activity.open("Heart rhythm")
        activity.tap("Atrial fibrillation with rapid ventricular rate")
        // Tapping this option shows a management message; OK then moves on to the Heart specialist
        // category.
        assertEquals(string(R.string.hr_management_message), dialogText())
        answer(R.id.positive_button)
        assertTrue(idleUntil { activity.screenTitle == "Heart specialist" })

        activity.click(R.id.confirm_button)
        // Confirming asks about special circumstances; answering no still computes, and the heart
        // failure line now reads Yes.
        assertEquals(string(R.string.evaluation_for_special_circumstances_message), dialogText())
        answer(R.id.negative_button)
        assertTrue(idleUntil { activity.screen is ComputedEvaluationFragment && activity.shows("Pulmonary arterial hypertension: No\nHeart failure evaluation: Yes") })
    }

    @Test
    fun computedEvaluationIsSavedAndTheListShowsIt() {
        val activity = computed()
        activity.click(R.id.save_button)
        assertTrue(idleUntil { dialogText() == string(R.string.saved_evaluation_dialog_text) })
        answer(R.id.positive_button)
        assertTrue(idleUntil { activity.screen is SavedEvaluationListFragment && activity.shows("Ann") })
        // A successful save empties the draft entries.
        assertEquals(emptyMap<Int, String>(), entries())
    }

    @Test
    fun aServerErrorOnSaveIsShownAndDiscardDropsTheEvaluation() {
        // A name of 51 characters: the server's 50-character limit comes back as the dialog text,
        // and the screen stays on the computed evaluation.
        val activity = computed(name = "N".repeat(51))
        activity.click(R.id.save_button)
        assertTrue(idleUntil { dialogText() == "The name must be at most 50 characters." })
        answer(R.id.positive_button)
        assertTrue(activity.screen is ComputedEvaluationFragment)

        activity.click(R.id.toolbar_menu_discard_evaluation)
        assertEquals(string(R.string.discard_draft_message), dialogText())
        answer(R.id.positive_button)
        // Discarding after the failed save returns to an empty saved list, shown by
        // no_content_container, and clears the entries.
        assertTrue(idleUntil { activity.screen is SavedEvaluationListFragment && activity.findViewById<View>(R.id.no_content_container).isShown })
        assertEquals(emptyMap<Int, String>(), entries())
    }
}
