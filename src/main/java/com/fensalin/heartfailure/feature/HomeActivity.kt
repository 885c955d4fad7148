/*
 * Hosts the home navigation graph and lets HomeViewModel choose its start destination. onCreate
 * injects dependencies, gets the view model and observes nextStep. It then calls decideOnNextStep,
 * and the emitted step reaches proceed, which inflates the graph and sets its start destination.
 * transitionRecreate relaunches this activity with its saved state in an intent extra, and
 * onCreate reads that extra back when the system gives it no state.
 */
package com.fensalin.heartfailure.feature

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.fensalin.heartfailure.core.extension.observe
import com.fensalin.heartfailure.core.platform.BaseActivity
import com.fensalin.heartfailure.feature.entry.BioFragment
import com.fensalin.heartfailure.feature.entry.DraftFragment
import com.fensalin.heartfailure.feature.saved.HomeViewModel
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment
import com.szg_tech.hearthfailure.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity() {

    companion object {
        private const val SAVED_STATE_KEY: String = "saved_state"
    }

    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // After transitionRecreate, savedInstanceState is null, so the bundle in the intent extra
        // is passed up and the state survives the relaunch.
        super.onCreate(if (savedInstanceState == null) {
            intent.getBundleExtra(SAVED_STATE_KEY)
        } else savedInstanceState)

        // Injection must run before viewModelFactory is read below.
        appComponent.inject(this)
        setContentView(R.layout.activity_home)


        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        // The observer is registered before decideOnNextStep runs, so the step it emits reaches
        // proceed.
        observe(homeViewModel.nextStep, ::proceed)

        // decideOnNextStep is called from the completion handler of an empty coroutine, not
        // straight from onCreate.
        GlobalScope.launch {
            }.invokeOnCompletion {
                homeViewModel.decideOnNextStep()
            }

    }

    override fun onBackPressed() {
        // When getCurrentFragment returns null, the back press is ignored.
        getCurrentFragment()?.let {
            when(it) {
                is SavedEvaluationListFragment -> {
                    it.onBackPressed()
                }
                is BioFragment -> {
                    it.onBackPressed()
                }
                is DraftFragment -> {
                    it.onBackPressed()
                }
                else -> super.onBackPressed()
            }
        }

    }

    private fun proceed(nextStep: HomeViewModel.NextStep) {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.home_navigation)

        // The when covers both NextStep values. The start destination is set before the graph is
        // assigned, because assigning the graph opens its start destination.
        graph.startDestination = when(nextStep) {
            HomeViewModel.NextStep.Draft -> R.id.draftFragment
            HomeViewModel.NextStep.SavedEvaluations -> R.id.savedEvaluationListFragment
        }
        navController.graph = graph
    }

    /**
     * Saves the current state into a bundle and starts a new instance with CLEAR_TOP and a fade.
     * The new instance's onCreate reads the bundle from SAVED_STATE_KEY.
     */
    fun transitionRecreate() {
        val savedState = Bundle()
        onSaveInstanceState(savedState)
        val intent = Intent(this, this::class.java)
        intent.putExtra(SAVED_STATE_KEY, savedState)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
