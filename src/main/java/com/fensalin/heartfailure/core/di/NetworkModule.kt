/*
 * Builds Retrofit clients for one base URL: a plain one named no-auth, and a default one whose
 * OkHttp client runs AuthInterceptor. The interceptor gets its own plain Retrofit plus
 * CredentialsDao. All these Retrofit instances share the same Moshi setup for decoding polymorphic
 * Field JSON.
 */
package com.fensalin.heartfailure.core.di

import com.fensalin.heartfailure.feature.auth.AuthInterceptor
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.model.Field
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Módulo de conexión para la comunicación con el servidor.
 * Se encarga de proveer la instancia de Retrofit principal.
 */
@Module
open class NetworkModule(private val url: String) {

    @Provides
    @Singleton
    @Named("no-auth")
    open fun provideNoAuthRetrofit(): Retrofit = createRetrofit()

    /**
     * Calling createRetrofit directly gives the interceptor a separate client that does not
     * contain the interceptor. This avoids a cycle with provideRetrofit, which needs this
     * interceptor.
     */
    @Provides
    @Singleton
    fun providesAuthInterceptor(credentialsDao: CredentialsDao) = AuthInterceptor(createRetrofit(), credentialsDao)

    @Provides
    @Singleton
    open fun provideRetrofit(
        authInterceptor: AuthInterceptor
    ): Retrofit = createRetrofit(authInterceptor)

    private fun createRetrofit(authInterceptor: AuthInterceptor? = null): Retrofit {
        // Moshi picks the Field subclass from the JSON "type" property, so {"type":"integer"}
        // becomes Field.IntegerField. A label not listed here makes decoding fail.
        val polymorphicAdapterFactory = PolymorphicJsonAdapterFactory.of(Field::class.java, "type")
            .withSubtype(Field.CategoryField::class.java, "category")
            .withSubtype(Field.BooleanField::class.java, "boolean")
            .withSubtype(Field.TextField::class.java, "text")
            .withSubtype(Field.GroupField::class.java, "group")
            .withSubtype(Field.OptionField::class.java, "option_item")
            .withSubtype(Field.BinaryOptionField::class.java, "option_binary")
            .withSubtype(Field.IntegerField::class.java, "integer")
            .withSubtype(Field.DoubleField::class.java, "double")
            .withSubtype(Field.SeparatorField::class.java, "separator")

        val moshi = Moshi.Builder().add(polymorphicAdapterFactory).build()

        val retrofitBuilder = Retrofit.Builder().baseUrl(url)

        val clientBuilder = OkHttpClient.Builder().apply {
            // Only the authenticated client adds the interceptor, while both kinds get 60 second
            // read and connect timeouts.
            if (authInterceptor != null) addInterceptor(authInterceptor)
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
        }

        // Retrofit tries converters in the order they were added, so String and primitive bodies
        // go to the scalars converter and everything else goes to Moshi.
        return retrofitBuilder
            .client(clientBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
