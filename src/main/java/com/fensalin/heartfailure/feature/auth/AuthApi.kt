/*
 * Declares Retrofit suspend calls for login, registration, email confirmation and field
 * definitions; each returns the raw Response, leaving status and error-body checks to callers.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.feature.auth.login.LoginRequest
import com.fensalin.heartfailure.feature.auth.login.LoginResponse
import com.fensalin.heartfailure.feature.auth.register.RegisterRequest
import com.fensalin.heartfailure.feature.auth.register.RegisterResponse
import com.fensalin.heartfailure.feature.model.Field
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {

    @POST("api/Account/authenticate")
    @Headers("Content-Type: application/json")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginResponse>

    /**
     * Only registration also sends a fixed Origin header besides the JSON content type.
     */
    @POST("api/Account/register")
    @Headers(
        "Content-Type: application/json",
        "Origin: https://backend.example/"
    )
    suspend fun register(@Body registerRequest: RegisterRequest): Response<RegisterResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun confirmEmail(@Url confirmUrl: String): Response<ConfirmEmailResponse>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun getFieldsModel(@Url endpoint: String): Response<List<Field>>

}
