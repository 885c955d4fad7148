/*
 * Runs the sign-up screen. onViewCreated wires up everything: it resizes the window for the
 * keyboard, pads the scroll view, observes RegisterViewModel, attaches the sign-up click handler,
 * builds the tappable terms and privacy line, and adds the error-clearing text watcher. A tap runs
 * local checks in a fixed order. When all checks pass, it disables the button, calls register and
 * shows progress. Both observer callbacks hide progress and re-enable the button. A true success
 * opens a dialog that cannot be cancelled, and its OK button navigates to the login screen.
 */
package com.fensalin.heartfailure.feature.auth.register

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.hideKeyboard
import com.fensalin.heartfailure.core.extension.invisible
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.WebUtil
import com.szg_tech.hearthfailure.R
import kotlinx.android.synthetic.main.dialog_layout.*
import kotlinx.android.synthetic.main.fragment_sign_up.view.*

class SignUpFragment : BaseFragment() {

    // Assigned inside the with block in onViewCreated, before the sign-up listener is attached, so
    // a tap always finds it set.
    private lateinit var registerViewModel: RegisterViewModel

    // Opens the terms only while the fragment has an activity; when activity is null the tap does
    // nothing. Colour and italics come from setTermsAndPPSpans; updateDrawState only drops the
    // underline.
    private val termsClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            activity?.let {
                WebUtil().openTermsAndConditions(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    // Same as the terms span, but opens the privacy policy.
    private val privacyPolicyClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            activity?.let {
                WebUtil().openPrivacyPolicy(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    // The same watcher instance serves all three fields and cannot tell which one changed, so it
    // uses focus to pick which layout's error to clear. Clearing a field to empty returns early,
    // so any error on it stays.
    private val inputTextListener = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                if (it.isEmpty()) {
                    return
                }
                if (requireView().email_edit_text.hasFocus()) {
                    requireView().email_input_layout.error = null
                } else if (requireView().password_edit_text.hasFocus()) {
                    requireView().password_input_layout.error = null
                } else if (requireView().confirm_password_edit_text.hasFocus()) {
                    requireView().confirm_password_input_layout.error = null
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        // ADJUST_RESIZE shrinks the window so the keyboard does not cover the fields;
        // STATE_VISIBLE shows the keyboard when the screen opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        requireView().toolbar_title.text = getString(R.string.sign_up)
        requireView().toolbar_back_button.setOnClickListener { findNavController().navigateUp() }

        activity?.let {
            // Top padding of 10% of the screen height
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            // Integer division truncates. A 1920 px screen gives percent 19 and padding 190,
            // slightly under 10%. With clipToPadding false, content can scroll up into the padded
            // area.
            val percent = screenHeight / 100
            val padding = percent * 10
            requireView().scrollView.setPadding(0, padding, 0, 0)
            requireView().scrollView.clipToPadding = false
        }
        // Observers are registered before any register call, so no result from a tap is missed.
        with(ViewModelProvider(this, viewModelFactory).get(RegisterViewModel::class.java)) {
            observe(registrationSuccess, ::onSuccessfulRegistration)
            observe(failure, ::onRegistrationFailed)
            registerViewModel = this
        }

        requireView().sign_up_button.setOnClickListener {
            val emailInputString = requireView().email_edit_text.text.toString()
            val passwordInputString = requireView().password_edit_text.text.toString()
            val confirmPasswordInputString = requireView().confirm_password_edit_text.text.toString()

            // Branches are checked in order, and only the first failing check sets an error, so
            // one tap flags at most one field. For example, "a@b" passes the empty check but fails
            // isEmailInvalid because it has no dot.
            when {
                emailInputString.isEmpty() -> {
                    requireView().email_input_layout.error = getString(R.string.email_error)
                }
                isEmailInvalid(emailInputString) -> {
                    requireView().email_input_layout.error = getString(R.string.email_error)
                }
                passwordInputString.isEmpty() -> {
                    requireView().password_input_layout.error = getString(R.string.password_error)
                }
                // Exactly 6 characters passes; 5 sets the length error.
                passwordInputString.length < 6 -> {
                    requireView().password_input_layout.error =
                        getString(R.string.password_length_error)
                }
                confirmPasswordInputString.isEmpty() -> {
                    requireView().confirm_password_input_layout.error =
                        getString(R.string.confirm_password_error)
                }
                passwordInputString != confirmPasswordInputString -> {
                    requireView().confirm_password_input_layout.error =
                        getString(R.string.passwords_dont_match_error)
                }

                else -> {
                    // The button stays disabled until onSuccessfulRegistration or
                    // onRegistrationFailed re-enables it, which blocks repeat submissions while a
                    // request is pending.
                    requireView().sign_up_button.isEnabled = false
                    registerViewModel.register(
                        emailInputString,
                        emailInputString,
                        passwordInputString,
                        confirmPasswordInputString
                    )
                    showProgress()

                    // Hides the keyboard through whichever field holds focus, and falls back to
                    // the fragment-level hideKeyboard when none does.
                    when {
                        requireView().email_edit_text.isFocused ->
                            requireView().email_edit_text.hideKeyboard()
                        requireView().password_edit_text.isFocused ->
                            requireView().password_edit_text.hideKeyboard()
                        requireView().confirm_password_edit_text.isFocused ->
                            requireView().confirm_password_edit_text.hideKeyboard()
                        else -> {
                            hideKeyboard()
                        }
                    }
                }
            }
        }
        val termsString = getString(R.string.terms)
        val privacyPolicyString = getString(R.string.privacy_policy)

        val spannableString = SpannableString(getString(R.string.sign_up_terms_and_conditions))

        // Only the first occurrence is styled. If the terms text is missing from the full
        // sentence, indexOf gives -1 and setSpan throws IndexOutOfBoundsException for the negative
        // start.
        val termsStart = spannableString.toString().indexOf(termsString)
        setTermsAndPPSpans(
            spannableString,
            termsStart,
            termsStart + termsString.length,
            termsClickableSpan
        )

        val privacyPolicyStart = spannableString.toString().indexOf(privacyPolicyString)
        setTermsAndPPSpans(
            spannableString,
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicyString.length,
            privacyPolicyClickableSpan
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        requireView().ppAndTos_text.movementMethod = LinkMovementMethod.getInstance()
        requireView().ppAndTos_text.text = spannableString

        // Adding the one shared watcher to each field is what makes the focus checks in
        // afterTextChanged necessary.
        requireView().email_edit_text.addTextChangedListener(inputTextListener)
        requireView().password_edit_text.addTextChangedListener(inputTextListener)
        requireView().confirm_password_edit_text.addTextChangedListener(inputTextListener)
    }

    // A ServerErrorWithMessage with an empty message gets a generic text. Every other failure,
    // including null, goes to BaseFragment's handleFailure.
    private fun onRegistrationFailed(failure: Failure?) {
        hideProgress()
        requireView().sign_up_button.isEnabled = true
        when (failure) {
            is Failure.ServerErrorWithMessage -> {
                if (failure.message.isNotEmpty()) {
                    showMessage(failure.message)
                } else {
                    showMessage("Oops, Something went wrong, please try again later!")
                }
            }
            else -> super.handleFailure(failure)
        }
    }

    // Three outcomes: true opens the dialog, false shows nothing, and null shows the failure
    // message. The elvis only fires for null because let returns Unit for any non-null value.
    private fun onSuccessfulRegistration(registrationSuccess: Boolean?) {
        hideProgress()
        requireView().sign_up_button.isEnabled = true
        registrationSuccess?.let {
            if (it) {
                showSuccessfullyRegistrationDialog()
            }
        } ?: showMessage("Registration is not successful!")
    }

    // Because the dialog cannot be cancelled and the negative button is hidden, OK is the only way
    // out. OK dismisses the dialog before navigating, so it does not outlive the fragment's
    // navigation.
    private fun showSuccessfullyRegistrationDialog() {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.setCancelable(false)
        dialog.title.text = getString(R.string.registration_success_title)
        dialog.message.text = getString(R.string.registration_success_message)
        dialog.negative_button.invisible()
        dialog.positive_button.text = getString(R.string.ok)
        dialog.positive_button.setOnClickListener {
            dialog.dismiss()
            val directions = SignUpFragmentDirections.goToLoginFragment()
            findNavController().navigate(directions)
        }
        dialog.create()
        dialog.show()
    }

    // Applies colour, italics and the click handler over the same [start, end) range.
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the spans.
    private fun setTermsAndPPSpans(
        spannableString: SpannableString,
        start: Int,
        end: Int,
        clickableSpan: ClickableSpan
    ) {
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.ITALIC),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Only checks that "@" and "." appear anywhere, in any order. Both "a.b@c" and "@." count as
    // valid.
    private fun isEmailInvalid(emailString: String): Boolean =
        !emailString.contains("@") || !emailString.contains(".")

    // Supplies the layout whose views the synthetic accessors above read through requireView().
    override fun layoutId() = R.layout.fragment_sign_up
}
