/*
 * Shows the login form, checks that email and password are filled in, and passes them to
 * LoginViewModel, whose userIsLoggedIn and failure streams drive everything after that. A click
 * disables the button and shows progress, and either observer hides progress and enables the
 * button again, so it cannot resend until a result arrives. Success starts HomeActivity and
 * finishes the current activity. Failures show a server message or go to the base fragment's
 * handling. Text watchers clear each field's error once it holds text again.
 */
package com.fensalin.heartfailure.feature.auth.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.LoginHelper
import com.fensalin.heartfailure.core.util.ScalableButton
import com.fensalin.heartfailure.core.util.ScalableTextInputEditText
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.feature.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.szg_tech.hearthfailure.R

class LoginFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_login

    private lateinit var loginViewModel: LoginViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        // Resizing the window for the keyboard keeps the scroll view able to reach fields that the
        // keyboard would otherwise cover.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        view.findViewById<ScalableTextView>(R.id.toolbar_title).text = getString(R.string.log_in)
        view.findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<ScalableTextView>(R.id.forgot_password_text).setOnClickListener { }
        // Prefills the email remembered by LoginHelper. A null result leaves the field empty.
        val email = LoginHelper.getEmailForLogin(requireContext().applicationContext)
        if (email != null) {
            view.findViewById<ScalableTextInputEditText>(R.id.email_edit_text).setText(email)
        }
        activity?.let {
            val metrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(metrics)
            // Push the form down by 15% of the screen height
            val padding: Int = metrics.heightPixels / 100 * 15
            // Integer division drops the remainder before scaling: a height of 1920 gives 1920 /
            // 100 = 19, times 15 = 285, not 288.
            requireView().findViewById<ScrollView>(R.id.scrollView).setPadding(0, padding, 0, 0)
            // Lets scrolled content draw through the top padding instead of being cut off at it.
            requireView().findViewById<ScrollView>(R.id.scrollView).clipToPadding = false
        }
        requireView().findViewById<ScalableButton>(R.id.login_button).setOnClickListener {
            val userEmail = requireView().findViewById<ScalableTextInputEditText>(R.id.email_edit_text).text.toString()
            val password = requireView().findViewById<ScalableTextInputEditText>(R.id.password_edit_text).text.toString()

            // Email is checked first, so a click with both fields empty marks only the email
            // field.
            when {
                userEmail.isEmpty() -> requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error = getString(R.string.email_error)
                password.isEmpty() -> requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = getString(R.string.password_error)
                else -> {
                    // Stays disabled until onSuccessfulLogin or onLoginFailed enables it again.
                    requireView().findViewById<ScalableButton>(R.id.login_button).isEnabled = false
                    loginViewModel.login(userEmail, password)
                    showProgress()
                }
            }
        }
        // Assigned after the click listener is set, which works because the listener reads it only
        // when clicked.
        loginViewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
        with(loginViewModel) {
            observe(userIsLoggedIn, ::onSuccessfulLogin)
            observe(failure, ::onLoginFailed)
        }

        requireView().findViewById<ScalableTextInputEditText>(R.id.email_edit_text).addTextChangedListener(
            emailTextListener
        )
        requireView().findViewById<ScalableTextInputEditText>(R.id.password_edit_text).addTextChangedListener(
            passwordTextListener
        )
        // Returning true consumes the long press, so it triggers nothing further.
        requireView().findViewById<ScalableButton>(R.id.login_button).setOnLongClickListener { true }
    }

    private fun onLoginFailed(failure: Failure?) {
        hideProgress()
        requireView().findViewById<ScalableButton>(R.id.login_button).isEnabled = true
        // A server message is shown only when it is non-null. Every other failure type goes to
        // BaseFragment.handleFailure.
        when (failure) {
            is Failure.ServerErrorWithMessage -> failure.message?.let { showMessage(it) }
            else -> super.handleFailure(failure)
        }
    }

    private fun onSuccessfulLogin(isSuccessful: Boolean?) {
        hideProgress()
        requireView().findViewById<ScalableButton>(R.id.login_button).isEnabled = true
        // Only a non-null value opens HomeActivity, and finishing the activity removes the login
        // screen from the back stack.
        if (isSuccessful != null) {
            startActivity(Intent(context, HomeActivity::class.java))
            requireActivity().finish()
        }
    }

    private val emailTextListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The error is cleared only once text is present. Deleting the text does not bring the
            // error back until the next click.
            if (!s.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error = null
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val passwordTextListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Same rule as the email watcher, applied to the password layout.
            if (!s.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = null
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
