package com.fensalin.heartfailure.core.di

import android.content.Context

import com.fensalin.heartfailure.feature.AndroidApplication

import dagger.Module
import dagger.Provides

/**
 * Módulo global de la aplicación.
 * Es usado para proveer instancias principales de la aplicación
 */
@Module
open class AppModule(private val application: AndroidApplication) {

    @Provides
    open fun app(): Context = application
}
