/*
 * Base class for fragments that shows shared feedback in the host activity: a progress overlay,
 * toasts, a self-hiding error banner, and two confirmation dialogs. It also turns each Failure
 * into a message or a redirect, and inflates the layout, marking views listed as not yet
 * implemented. The error banner relies on state set in onResume: the hide runnable and a
 * main-thread handler. So showErrorMessage must only run after onResume, and onPause cancels any
 * pending hide and hides the banner. Dialogs, navigation and the banner are all looked up through
 * the attached activity, so these calls need the fragment attached.
 */
package com.fensalin.heartfailure.core.platform

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.fensalin.heartfailure.core.di.AppComponent
import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureModelFactory
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.isVisible
import com.fensalin.heartfailure.core.extension.setupAsNotImplementedYet
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.AndroidApplication
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.auth.AuthActivity
import com.fensalin.heartfailure.feature.saved.HomeViewModel
import com.szg_tech.hearthfailure.R

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.dialog_layout.*

import timber.log.Timber

abstract class BaseFragment : Fragment() {

    /**
     * The lazy block has no locking, so the first read must come from one thread, while attached
     * to an activity whose application is an AndroidApplication.
     */
    val appComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as AndroidApplication)
            .appComponent
    }

    /**
     * Read only by handleTokenExpired, so it must be injected before a TokenExpiredFailure reaches
     * handleFailure.
     */
    @Inject
    lateinit var viewModelFactory: HeartFailureModelFactory.ViewModelFactory

    /**
     * Recreated in each onResume, and removed from the handler in onPause and whenever the banner
     * text changes.
     */
    private lateinit var errorMessageRunnable: Runnable
    /**
     * Created once, on the main looper, in the first onResume, then kept for the fragment's
     * lifetime.
     */
    private var errorMessageHandler: Handler? = null

    abstract fun layoutId(): Int

    /**
     * Subclasses override this with view ids from their own layout, and each view is marked right
     * after inflation.
     */
    open val notYetImplementedViewIds: List<Int> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false).apply {
            notYetImplementedViewIds.forEach {
                findViewById<View>(it).setupAsNotImplementedYet()
            }
        }
    }

    /**
     * The overlay lives in the host activity's layout, not the fragment's, so every fragment
     * shares one spinner.
     */
    internal fun showProgress() {
        progressStatus(View.VISIBLE)
        activity?.findViewById<ImageView>(R.id.progress_bar)?.let {
            val icon = it.drawable
            // The drawable may be the compat or the framework animated vector type depending on
            // API level, so both are started.
            if (icon is AnimatedVectorDrawableCompat) {
                icon.start()
            }
            if (icon is AnimatedVectorDrawable) {
                icon.start()
            }
        }
    }

    internal fun hideProgress() {
        // Hiding is posted 350 ms later on the main looper, so it can be called from any thread.
        Handler(Looper.getMainLooper()).postDelayed({ progressStatus(View.GONE) }, 350L)
    }

    private fun progressStatus(viewStatus: Int) {
        activity?.findViewById<View>(R.id.progress_bar_root)?.apply {
            this.visibility = viewStatus
        }
    }

    /**
     * Branches that handle the failure themselves (logout, error banner, redirect to login) yield
     * null, so no toast follows; a null failure falls through to else, which logs it and shows the
     * generic text.
     */
    open fun handleFailure(failure: Failure?) {
        hideProgress()

        val message = when (failure) {
            is Failure.NetworkConnection -> getString(R.string.no_internet_text)
            is Failure.UnknownServerError -> getString(R.string.something_went_wrong)
            is Failure.ServerErrorWithMessage -> failure.message
            is Failure.ErrorWithMessage -> failure.Message
            is Failure.TokenExpiredFailure -> {
                handleTokenExpired()
                null
            }
            is Failure.BioInvalid -> {
                val message = getString(R.string.bio_validation_upload_entry)
                // Goes through the HomeActivity error banner rather than a toast.
                showErrorMessage(message)
                null
            }
            is Failure.MethodNotAllowed -> getString(R.string.something_went_wrong)
            is Failure.NoCredentialsFailure -> {
                // Opens the login screen and finishes the current activity; does nothing if the
                // fragment is already detached.
                activity?.let {
                    val intent = Intent(it, AuthActivity::class.java)
                    startActivity(intent)
                    it.finish()
                }
                null
            }
            else -> {
                Timber.e(failure?.javaClass?.canonicalName)
                "Unknown error!"
            }
        }

        // Posted to the UI thread so the toast can be made whatever thread called handleFailure.
        message?.let { exchangedMessage ->
            activity?.runOnUiThread {
                val context = requireContext()
                Toast.makeText(context, exchangedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the nullable context, so the call must happen while attached.
     */
    open fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * Uses the fragment view's window token; if there is no view, the token is null.
     */
    fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    private fun handleTokenExpired() {
        // The view model is scoped to this fragment; once logout calls back, the user is sent to
        // AuthActivity the same way as a missing-credentials failure.
        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(HomeViewModel::class.java)
        viewModel.logout {
            activity?.let {
                val intent = Intent(it, AuthActivity::class.java)
                startActivity(intent)
                it.finish()
            }
        }
    }


    /**
     * The positive button runs the callback and then dismisses; the negative button only
     * dismisses.
     */
    open fun showHeartRateManagementDialog(loadHSCategory: () -> Unit) {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.title.text = dialog.context.getString(R.string.warning)
        dialog.message.text = dialog.context.getString(R.string.hr_management_message)
        dialog.positive_button.setOnClickListener {
            loadHSCategory()
            dialog.dismiss()
        }
        dialog.negative_button.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    open fun showErrorMessage(message: String) {
        // Empty bounds make showErrorView show the message as is, without the range format.
        showErrorMessage(message, "", "")
    }

    /**
     * If the banner is hidden, it is shown. If it is visible with other text, the pending hide is
     * cancelled and the text replaced, which restarts the timer. If the text is the same, only the
     * 2.5 s timer restarts. Example: "Weight", "40", "200" shows the formatted range text, so a
     * repeat call compares "Weight" with that longer text, finds them unequal and takes the
     * replace branch.
     */
    open fun showErrorMessage(itemName: String, minValue: String, maxValue: String) {
        (activity as? HomeActivity)?.let {
            val errorView = it.findViewById<ScalableTextView>(R.id.error_value_text_view)
            when (errorView.isVisible) {
                true -> when (itemName != errorView.text) {
                    true -> {
                        errorMessageHandler?.removeCallbacks(errorMessageRunnable)
                        showErrorView(errorView, itemName, minValue, maxValue)
                    }
                    false -> {
                        errorMessageHandler?.removeCallbacks(errorMessageRunnable)
                        errorMessageHandler
                            ?.postDelayed(errorMessageRunnable, DELAY_HIDE_ERROR_TAG)
                    }
                }
                false -> showErrorView(errorView, itemName, minValue, maxValue)
            }
        } ?: Timber.d("Cannot show error message from outside of HomeActivity")
    }

    private fun showErrorView(
        view: AppCompatTextView,
        message: String,
        bottomValue: String,
        topValue: String
    ) {
        // The raw message is used only when both bounds are empty; if only one is empty, the
        // format string is still used.
        view.text = when {
            (bottomValue.isEmpty() && topValue.isEmpty()) -> {
                message
            }
            else -> {
                String.format(getString(R.string.error_value_message), message, bottomValue, topValue)
            }
        }

        view.visible()
        // Schedules the banner to hide after DELAY_HIDE_ERROR_TAG.
        errorMessageHandler?.postDelayed(
            errorMessageRunnable, DELAY_HIDE_ERROR_TAG
        )
    }

    private fun setErrorMessageRunnable() {
        // The banner is looked up when the runnable runs rather than captured, so it does nothing
        // once the fragment is detached.
        errorMessageRunnable = Runnable {
            (activity?.findViewById<ScalableTextView>(R.id.error_value_text_view)?.gone())
        }
    }

    private fun setupErrorMessageHandler() {
        if (errorMessageHandler == null) {
            errorMessageHandler = Handler(Looper.getMainLooper())
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling first stops a queued hide from firing after the pause, and hiding now keeps
        // the banner from lingering over the next screen.
        errorMessageHandler?.removeCallbacks(errorMessageRunnable)
        (activity?.findViewById<ScalableTextView>(R.id.error_value_text_view)?.apply {
            when (this.isVisible) {
                true -> activity?.findViewById<ScalableTextView>(R.id.error_value_text_view)
                    ?.gone()
                false -> {
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Both must be set before any showErrorMessage call, since the runnable is lateinit.
        setErrorMessageRunnable()
        setupErrorMessageHandler()
    }

    open fun hideErrorMessage() {
        // Searches only this fragment's own view, not the activity, and needs the view to exist.
        view!!.findViewById<ScalableTextView>(R.id.error_value_text_view)?.gone()
    }

    /**
     * Reuses the warning dialog layout but changes the button labels to discard and cancel.
     */
    open fun showDiscardDraftDialog(discardEvaluation: () -> Unit) {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        with(dialog.positive_button) {
            text = dialog.context.getString(R.string.discard_draft_positive_button_text)
        }
        with(dialog.negative_button) {
            text = dialog.context.getString(R.string.cancel)
        }
        dialog.title.text = dialog.context.getString(R.string.discard_draft)
        dialog.message.text = dialog.context.getString(R.string.discard_draft_message)
        dialog.positive_button.setOnClickListener {
            discardEvaluation()
            dialog.dismiss()
        }
        dialog.negative_button.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    open fun setGraphDestinationSavedEvaluations() {
        // Inflates the home graph again with saved evaluations as its start destination; setGraph
        // replaces the current graph and moves to that start.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).run {
            navInflater.inflate(R.navigation.home_navigation).apply {
                setStartDestination(R.id.savedEvaluationListFragment)
            }.also { navigationGraph ->
                setGraph(navigationGraph)
            }
        }
    }

    companion object {
        // How long an error message stays visible before it is hidden
        private const val DELAY_HIDE_ERROR_TAG = 2500L
    }

}
