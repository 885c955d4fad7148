/*
 * Adds a bearer token from stored credentials to each outgoing OkHttp request, and sends a 401
 * response down a locked refresh path. The token is cached lazily and is read again from
 * CredentialsDao after invalidateCredentials resets its manager. A ReentrantLock makes concurrent
 * 401s run the refresh path one at a time. A request that finds the token already changed retries
 * with the new value instead of refreshing again.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.core.extension.resettableLazy
import com.fensalin.heartfailure.core.extension.resettableManager
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Named
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import timber.log.Timber

class AuthInterceptor @Inject constructor(
    @Named("no-auth") private val retrofit: Retrofit,
    private val credentialsDao: CredentialsDao,
) : Interceptor {
    private val tokenInitializer = resettableManager()
    /**
     * Read from the database on first access after creation or after a reset, then cached until
     * the next reset.
     */
    private val token: String by resettableLazy(tokenInitializer) {
        credentialsDao.getCredentials()?.token ?: ""
    }
    private val authApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }

    fun invalidateCredentials() {
        tokenInitializer.reset()
    }

    private fun requestNewCredentials(): Boolean {
        return false
    }

    private val lock = ReentrantLock()
    override fun intercept(chain: Interceptor.Chain): Response {
        val proceededResponse = proceedWithToken(chain, token)
        return when(proceededResponse.code) {
            401 -> refreshAndProceed(chain, proceededResponse)
            else -> proceededResponse
        }
    }

    private fun proceedWithToken(chain: Interceptor.Chain, token: String): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        )

    private fun refreshAndProceed(chain: Interceptor.Chain, defaultResponse: Response): Response {
        Timber.d("AUTH: Token expired, trying to refresh it!")
        var newResponse = defaultResponse

        // Captured before waiting on the lock, so that the check inside can tell whether the token
        // changed meanwhile.
        val tokenSnapshot = token
        lock.withLock {
            Timber.d("AUTH: Refreshing...")
            // Another request may have refreshed the token while this one waited for the lock
            if (tokenSnapshot != token) {
                Timber.d("AUTH: Already refreshed!")
                // Retries the original request with the newer token. This returns from
                // refreshAndProceed directly, and withLock still releases the lock.
                return proceedWithToken(chain, token)
            }
            when (requestNewCredentials()) {
                true -> newResponse = proceedWithToken(chain, token)
                false -> {}
            }
        }
        // When requestNewCredentials returns false, the original 401 response goes back to the
        // caller unchanged.
        return newResponse
    }
}
