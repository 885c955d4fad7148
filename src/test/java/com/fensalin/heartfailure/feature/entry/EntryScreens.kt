/*
 * Test helpers shared by the entry tests: they sign a user in, open HomeActivity, move between its
 * navigation screens and read what those screens show. A screen is recognised by the fragment type
 * that screen returns and by the toolbar title. Rows are found by their visible caption through
 * row and findText, and each action is followed by idleUntil so the screens' posted work runs
 * before the next step. The top-level home keeps the activity from home() so that leaveHome can
 * unregister its entry screen, and entries() reads the draft straight from the entries table
 * through database.
 */
package com.fensalin.heartfailure.feature.entry

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fensalin.heartfailure.database
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.items.FieldCustomView
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.signedInUser
import com.szg_tech.hearthfailure.R
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Drives the evaluation screens of the HomeActivity that launchApp() opens: rows found by their shown text.

private var home: HomeActivity? = null

/**
 * The current destination is the primary navigation fragment of the NavHost's child fragment
 * manager in nav_host_fragment; null while none is set.
 */
internal val HomeActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** A signed-in user's HomeActivity on the saved evaluations. */
internal fun home(): HomeActivity {
    signedInUser()
    val activity = launchApp() as HomeActivity
    assertTrue(idleUntil { activity.screen is SavedEvaluationListFragment })
    // The activity is kept in home so that leaveHome can reach its screen when the test ends.
    return activity.also { home = it }
}

/**
 * Adding must land on the demographics screen, BioFragment, before anything is typed.
 */
internal fun HomeActivity.add() {
    click(R.id.add_evaluation)
    assertTrue(idleUntil { screen is BioFragment })
}

internal fun newEvaluation() = home().apply { add() }

/** The shown entry screen stays registered on the process-wide EventBus unless it is stopped: the next test would get its events. */
internal fun leaveHome() {
    (home?.screen as? EvaluationFragment)?.let { EventBus.getDefault().unregister(it) }
    // Cleared, so a later leaveHome with no new home() call does nothing.
    home = null
}

internal fun HomeActivity.fillDemographics(name: String = "Ann", age: String = "45") {
    type("Name", name)
    // Gender has no text field, so its second radio button is clicked; the entries table stores
    // this as "2" (see NewEvaluationTest).
    row("* Gender").findViewById<View>(R.id.radio_button_second).performClick()
    type("* Age", age)
    type("* SBP", "120")
    type("* DBP", "80")
}

/**
 * A valid set of demographics is required, or confirming stays on BioFragment.
 */
internal fun HomeActivity.toDraft(name: String = "Ann") {
    fillDemographics(name)
    click(R.id.confirm_button)
    assertTrue(idleUntil { screen is DraftFragment })
}

/**
 * Each tap waits until its category shows checked before the next; tapping a category that is
 * already selected unselects it, and that wait then fails.
 */
internal fun HomeActivity.pick(vararg categories: String) {
    click(R.id.add_category_container)
    assertTrue(idleUntil { screen is CategoryPickerFragment })
    categories.forEach { tap(it); assertTrue(idleUntil { checked(it) }) }
    click(R.id.toolbar_back_button)
    assertTrue(idleUntil { screen is DraftFragment })
}

/**
 * The title is checked too, so that moving from one category to another is not mistaken for the
 * previous entry screen still showing.
 */
internal fun HomeActivity.open(category: String) {
    tap(category)
    assertTrue(idleUntil { screen is EvaluationFragment && screenTitle == category })
}

/**
 * Expands the vital signs group and fills the two values the physical exam requires.
 */
internal fun HomeActivity.fillVitalSigns() {
    tap("* Vital signs")
    type("* Heart rate", "80")
    type("* Weight", "70.5")
}

/** From a new evaluation to its computed screen: demographics, the physical exam's vital signs, compute from the draft. */
internal fun computed(name: String = "Ann") = newEvaluation().apply {
    toDraft(name)
    pick("Physical exam")
    open("Physical exam")
    fillVitalSigns()
    click(R.id.toolbar_back_button)
    // The compute bar only shows once the required fields are filled, so the click waits for it.
    assertTrue(idleUntil { screen is DraftFragment && findViewById<View>(R.id.draft_bottom_container).isShown })
    click(R.id.draft_bottom_container)
    assertTrue(idleUntil { screen is ComputedEvaluationFragment })
}

/**
 * Null when the toolbar has no title view.
 */
internal val HomeActivity.screenTitle get() = findViewById<TextView>(R.id.toolbar_title)?.text?.toString()

/**
 * Null while the error view is hidden, so an old message that is no longer shown does not count.
 */
internal val HomeActivity.errorText
    get() = findViewById<TextView>(R.id.error_value_text_view).takeIf { it.isShown }?.text?.toString()

/**
 * Fails the test with a NullPointerException if the screen has no view with [id].
 */
internal fun HomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

internal fun HomeActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    // A condition that is never true makes idleUntil run the looper for its whole limit of 200, so
    // the click's posted work is done before the next step.
    idleUntil(200) { false }
}

/** The screen's list: the entry fields, the picker's or the draft's categories, or the saved evaluations. */
internal fun HomeActivity.list(): RecyclerView = screen!!.requireView().run {
    // The first of these ids found in the screen's view is the list; firstNotNullOf throws if none
    // is there.
    listOf(R.id.list, R.id.category_list, R.id.evaluation_list, R.id.evaluated_list).firstNotNullOf { findViewById(it) }
}

internal fun View.findText(text: String): TextView? = when {
    // Hidden views and everything under them are skipped; the search is depth-first and returns
    // the first TextView whose text matches exactly.
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** The field view or list item that shows [text]. */
internal fun HomeActivity.row(text: String): View {
    // Waits until the caption is bound, then searches again; if it never shows, the AssertionError
    // names the caption.
    idleUntil { list().findText(text) != null }
    var view: View = list().findText(text) ?: throw AssertionError("'$text' is not shown")
    // Climbs from the matched TextView to the field view, or to the direct child of the
    // RecyclerView for plain list items, so a click lands on the whole row.
    while (view !is FieldCustomView && view.parent !is RecyclerView) view = view.parent as View
    return view
}

internal fun HomeActivity.shows(text: String) = list().findText(text) != null

/**
 * Reads the [id] text of each child now bound in the list, in child order, and skips children
 * without that view.
 */
internal fun HomeActivity.names(id: Int = R.id.name) =
    list().run { (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() } }

/**
 * Clicks the whole row and then lets the looper run, as click does.
 */
internal fun HomeActivity.tap(text: String) {
    row(text).performClick()
    idleUntil(200) { false }
}

/**
 * Typing goes into the row's value_edit_text; the row must be a field that has one.
 */
internal fun HomeActivity.type(caption: String, value: String) =
    row(caption).findViewById<EditText>(R.id.value_edit_text).run { requestFocus(); setText(value) }

/**
 * A row without a checkbox ends in a NullPointerException rather than false.
 */
internal fun HomeActivity.checked(text: String) = row(text).findViewById<CompoundButton>(R.id.checkbox).isChecked

/** Lets the delayed range error of the entry screens come due. */
internal fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))

/**
 * Null when no dialog has been shown or the latest one is closed.
 */
internal fun dialogText(id: Int = R.id.message) =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

/**
 * Always acts on the latest dialog, so it must be the one the test expects when called.
 */
internal fun answer(button: Int) {
    ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    idleUntil(200) { false }
}

/**
 * Looks the resource up through the application, so no activity is needed.
 */
internal fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

internal fun <T> entryDao(use: (EntryDao) -> T): T = database { use(it.entryDao()) }

/**
 * Maps fieldId to value for every stored entry; with a repeated fieldId the last value wins, and a
 * null list reads as empty.
 */
internal fun entries(): Map<Int, String> = entryDao { dao -> dao.getEntryList().orEmpty().associate { it.fieldId to it.value } }
