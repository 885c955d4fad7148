// Backend stand-in wiring: the app's component with its network pointed at the in-process BackendStandIn.
package com.fensalin.heartfailure.stubs

import com.fensalin.heartfailure.core.di.AppModule
import com.fensalin.heartfailure.core.di.DaggerAppComponent
import com.fensalin.heartfailure.core.di.HeartFailureDatabaseModule
import com.fensalin.heartfailure.core.di.NetworkModule
import com.fensalin.heartfailure.feature.AndroidApplication
import com.fensalin.heartfailure.feature.auth.AuthInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class StubbedApplication : AndroidApplication() {

    override fun createComponent() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .networkModule(StandInNetworkModule(BackendStandIn.url))
            .heartFailureDatabaseModule(HeartFailureDatabaseModule(this))
            .build()
    }
}

/** NetworkModule on the stand-in's URL whose clients also send absolute URLs (field model, confirm email) to the stand-in. */
class StandInNetworkModule(url: String) : NetworkModule(url) {
    private val standIn = url.toHttpUrl()

    override fun provideNoAuthRetrofit(): Retrofit = toStandIn(super.provideNoAuthRetrofit())

    override fun provideRetrofit(authInterceptor: AuthInterceptor): Retrofit = toStandIn(super.provideRetrofit(authInterceptor))

    private fun toStandIn(retrofit: Retrofit): Retrofit {
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder()
                .scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        return retrofit.newBuilder().client(client).build()
    }
}
