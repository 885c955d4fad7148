/*
 * Base activity that gets the dependency component from the application, holds an injected
 * view-model factory and lets subclasses act on the fragment shown in the nav host; execute finds
 * that fragment through getCurrentFragment.
 */
package com.fensalin.heartfailure.core.platform

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fensalin.heartfailure.core.di.AppComponent
import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureModelFactory
import com.fensalin.heartfailure.core.extension.setupAsNotImplementedYet
import com.fensalin.heartfailure.feature.AndroidApplication
import com.szg_tech.hearthfailure.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

abstract class BaseActivity : AppCompatActivity() {

    /**
     * No lock is taken, so this should be read from the main thread only; the cast fails if the
     * application is not AndroidApplication.
     */
    val appComponent by lazy(LazyThreadSafetyMode.NONE) {
        (application as AndroidApplication).appComponent
    }

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: HeartFailureModelFactory.ViewModelFactory

    open val getToNotYetImplemented: List<Int> = emptyList()

    open fun getNavigationHostId() : Int = 0

    // Runs the action only if the fragment currently shown in the nav host is of type T
    protected inline fun <reified T> execute(method :(T) -> Unit) {
        val currentFragment = getCurrentFragment()

        // A null fragment fails this check for a non-nullable T, so the action is skipped.
        if (currentFragment is T){
            method.invoke(currentFragment)
        }
    }


    protected fun getCurrentFragment() : Fragment? {
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // A missing container or a container of another type gives null.
        if (hostFragment !is NavHostFragment) return null

        if (hostFragment.childFragmentManager.fragments.isNotEmpty()){
            // The first child of the host's child manager is taken as the current destination.
            return hostFragment.childFragmentManager.fragments.get(0)
        }
        return null
    }


    fun setupNotYetImplementedClicks(vararg ids: Int) {
        ids.forEach { id ->
            findViewById<View>(id).setupAsNotImplementedYet()
        }
    }
}
