/*
 * Declares the Dagger graph that joins the app, network, ViewModel and database modules under one
 * singleton scope. It exposes one inject method for each activity, fragment and application class
 * that has @Inject members. NetworkModule and HeartFailureDatabaseModule take constructor
 * arguments, so the generated builder must be handed instances of both before build.
 */
package com.fensalin.heartfailure.core.di

import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureViewModelModule
import com.fensalin.heartfailure.feature.AndroidApplication
import com.fensalin.heartfailure.feature.HomeActivity
import com.fensalin.heartfailure.feature.about.AboutFragment
import com.fensalin.heartfailure.feature.about.PoliciesFragment
import com.fensalin.heartfailure.feature.auth.AuthActivity
import com.fensalin.heartfailure.feature.auth.login.LoginFragment
import com.fensalin.heartfailure.feature.auth.register.SignUpFragment
import com.fensalin.heartfailure.feature.entry.BioFragment
import com.fensalin.heartfailure.feature.entry.CategoryPickerFragment
import com.fensalin.heartfailure.feature.entry.ComputedEvaluationFragment
import com.fensalin.heartfailure.feature.entry.DraftFragment
import com.fensalin.heartfailure.feature.entry.EvaluationFragment
import com.fensalin.heartfailure.feature.initial.SplashActivity
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment

import dagger.Component

import javax.inject.Singleton

/**
 * Component principal de Dagger en la aplicación.
 * Se encarga de construir las dependencias globales.
 */

@Singleton
@Component(
    modules = [AppModule::class,NetworkModule::class, HeartFailureViewModelModule.ViewModelModule::class, HeartFailureDatabaseModule::class]
)
interface AppComponent {

    /**
     * Member injection matches the declared parameter type, and the injected fields of an object
     * stay unset until the matching inject call runs on it.
     */
    fun inject(application: AndroidApplication)

    fun inject(homeActivity: HomeActivity)

    fun inject(aboutFragment: AboutFragment)

    fun inject(policiesFragment: PoliciesFragment)

    fun inject(authActivity: AuthActivity)

    fun inject(loginFragment: LoginFragment)

    fun inject(signUpFragment: SignUpFragment)

    fun inject(bioFragment: BioFragment)

    fun inject(categoryPickerFragment: CategoryPickerFragment)

    fun inject(computedEvaluationFragment: ComputedEvaluationFragment)

    fun inject(draftFragment: DraftFragment)

    fun inject(evaluationFragment: EvaluationFragment)

    fun inject(splashActivity: SplashActivity)

    fun inject(savedEvaluationListFragment: SavedEvaluationListFragment)
}
