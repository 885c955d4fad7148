/*
 * Provides one shared AuthApi, created on first use from the Retrofit instance named no-auth.
 */
package com.fensalin.heartfailure.feature.auth

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
class AuthService @Inject constructor(@Named("no-auth") noAuthRetrofit: Retrofit) {
    val authApi: AuthApi by lazy {
        noAuthRetrofit.create(AuthApi::class.java)
    }
}
