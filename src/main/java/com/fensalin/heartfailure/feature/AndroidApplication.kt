/*
 * Builds the app-wide Dagger component at startup from app, network and database modules bound to
 * this Application, then injects into itself, and registers as an observer of the whole process
 * lifecycle.
 */
package com.fensalin.heartfailure.feature

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.fensalin.heartfailure.core.di.AppComponent
import com.fensalin.heartfailure.core.di.AppModule
import com.fensalin.heartfailure.core.di.DaggerAppComponent
import com.fensalin.heartfailure.core.di.HeartFailureDatabaseModule
import com.fensalin.heartfailure.core.di.NetworkModule
import net.danlew.android.joda.JodaTimeAndroid

open class AndroidApplication : Application(), LifecycleObserver {

    /**
     * Reading this before createComponent runs throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * Open so a subclass can assign a different component; any override must still set
     * appComponent.
     */
    open fun createComponent() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .networkModule(NetworkModule("https://service.sample-host.example/"))
            .heartFailureDatabaseModule(HeartFailureDatabaseModule(this))
            .build()
    }

    override fun onCreate() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        super.onCreate()
        JodaTimeAndroid.init(this)
        createComponent()
        // Must follow createComponent, which assigns the lateinit component.
        appComponent.inject(this)
    }
}
