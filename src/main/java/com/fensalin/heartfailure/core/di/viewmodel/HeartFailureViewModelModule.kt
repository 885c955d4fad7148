/*
 * Holds the Dagger module that supplies ViewModels. It binds
 * HeartFailureModelFactory.ViewModelFactory as the ViewModelProvider.Factory and adds five
 * ViewModels into a map keyed by their class through ViewModelKey. The outer class is an empty
 * Parcelable whose parcel writes and reads nothing.
 */
package com.fensalin.heartfailure.core.di.viewmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fensalin.heartfailure.feature.auth.login.LoginViewModel
import com.fensalin.heartfailure.feature.auth.register.RegisterViewModel
import com.fensalin.heartfailure.feature.entry.EntryViewModel
import com.fensalin.heartfailure.feature.initial.InitialViewModel
import com.fensalin.heartfailure.feature.saved.HomeViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

class HeartFailureViewModelModule() : Parcelable {
    /**
     * Reads nothing from the parcel, matching writeToParcel, so every unparcelled object is a
     * fresh empty instance.
     */
    constructor(parcel: Parcel) : this() {}

    @Module
    abstract class ViewModelModule {

        @Binds
        internal abstract fun bindViewModelFactory(
            factory: HeartFailureModelFactory.ViewModelFactory): ViewModelProvider.Factory

        /**
         * Each entry adds one pair of class and ViewModel to the map. A ViewModel without an entry
         * is absent from the map, and two entries with the same key fail at compile time.
         */
        @Binds
        @IntoMap
        @ViewModelKey(HomeViewModel::class)
        internal abstract fun homeViewModel(viewModel: HomeViewModel): ViewModel


        @Binds
        @IntoMap
        @ViewModelKey(LoginViewModel::class)
        internal abstract fun loginViewModel(viewModel: LoginViewModel): ViewModel

        @Binds
        @IntoMap
        @ViewModelKey(RegisterViewModel::class)
        internal abstract fun registerViewModel(viewModel: RegisterViewModel): ViewModel

        @Binds
        @IntoMap
        @ViewModelKey(InitialViewModel::class)
        internal abstract fun initialViewModel(viewModel: InitialViewModel): ViewModel

        @Binds
        @IntoMap
        @ViewModelKey(EntryViewModel::class)
        internal abstract fun entryViewModel(viewModel: EntryViewModel): ViewModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field that Android's
     * Parcelable reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<HeartFailureViewModelModule> {
        override fun createFromParcel(parcel: Parcel): HeartFailureViewModelModule {
            return HeartFailureViewModelModule(parcel)
        }

        override fun newArray(size: Int): Array<HeartFailureViewModelModule?> {
            return arrayOfNulls(size)
        }
    }
}
