/*
 * Creates the EvaluationApi proxy from the injected Retrofit on first read and keeps it for the
 * singleton's lifetime.
 */
package com.fensalin.heartfailure.feature.saved

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit

@Singleton
class EvaluationService @Inject constructor(providesAuthInterceptor: Retrofit) {
    val evaluationApi: EvaluationApi by lazy {
        providesAuthInterceptor.create(EvaluationApi::class.java)
    }
}
