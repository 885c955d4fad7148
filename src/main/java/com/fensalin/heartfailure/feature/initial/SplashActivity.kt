/*
 * Shows the splash layout, waits a fixed delay, then asks the view model which screen comes next
 * and opens it. The observer on nextStep is registered before the delay starts, so the view
 * model's decision reaches proceed.
 */
package com.fensalin.heartfailure.feature.initial

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.platform.BaseActivity
import com.fensalin.heartfailure.core.util.Constants
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.auth.AuthActivity
import com.szg_tech.hearthfailure.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private lateinit var initialViewModel: InitialViewModel
    private var delayJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the view model lookup uses viewModelFactory.
        appComponent.inject(this)
        initialViewModel = ViewModelProvider(this, viewModelFactory)[InitialViewModel::class.java].apply {
            observe(nextStep, ::proceed)
        }
        setContentView(R.layout.activity_splash)
        // Keep the splash screen visible for a moment before choosing the next screen
        delayJob = GlobalScope.launch {
            delay(Constants.INITIAL_DELAY)
        }.apply {
            // The handler gets null only when the delay finishes normally, so a job cancelled in
            // onDestroy never triggers a decision.
            invokeOnCompletion { if (it == null) initialViewModel.decideOnNextStep() }
        }


    }

    override fun onDestroy() {
        // A recreated activity starts its own delay
        delayJob?.cancel()
        super.onDestroy()
    }

    private fun proceed(nextStep: InitialViewModel.NextStep) {
        // Login is matched as a value and Home by type, and any other step falls back to the auth
        // screen.
        val toOpen = when (nextStep) {
            InitialViewModel.NextStep.Login -> AuthActivity::class.java
            is InitialViewModel.NextStep.Home -> HomeActivity::class.java
            else -> AuthActivity::class.java
        }
        startActivity(Intent(this, toOpen))
        // Finishing removes the splash from the back stack.
        finish()
    }

}
