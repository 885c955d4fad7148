/*
 * Runs a suspending Retrofit call and turns the result into an Either, so callers never have to
 * catch network exceptions. A successful response with a body becomes Success. A non-2xx status
 * goes through handleErrors, which checks a few fixed codes and otherwise uses parseError to read
 * a JSON error body with Moshi. Connection, host-lookup and timeout exceptions map to
 * NetworkConnection, and any other throwable maps to UnknownServerError.
 */
package com.fensalin.heartfailure.core.web

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> safeWebRequest(request: suspend () -> Response<T>): Either<Failure, T> {
    return try {
        val response = request()
        if (response.isSuccessful) {
            // A successful status with a null body yields ResponseIsEmpty, not Success.
            response.body()?.let {
                Either.Success(it)
            } ?: Either.Failure(Failure.ResponseIsEmpty)
        } else {
            Either.Failure(handleErrors(response))
        }
    } catch (ex: ConnectException) {
        Either.Failure(Failure.NetworkConnection)
    } catch (ex: UnknownHostException) {
        Either.Failure(Failure.NetworkConnection)
    } catch (ex: SocketTimeoutException) {
        Either.Failure(Failure.NetworkConnection)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        Either.Failure(Failure.UnknownServerError)
    }
}

private fun <T> handleErrors(response: Response<T>): Failure {
    when (response.code()) {
        405 -> return Failure.MethodNotAllowed
        401 -> return Failure.TokenExpiredFailure
        // The body text decides between TokenExpiredFailure and UnknownServerError. Every path
        // returns here, so a 500 never reaches parseError.
        500 -> {
            val error = response.errorBody()?.string()
            error?.let {
                return if (it.contains("The token is expired"))
                    Failure.TokenExpiredFailure
                else Failure.UnknownServerError
            }?: return Failure.UnknownServerError
        }
    }
    // Any other status, such as 404, tries the JSON error body. A missing or unreadable body falls
    // back to UnknownServerError.
    return parseError(response.errorBody())?: Failure.UnknownServerError
}

private fun parseError(errorBody: ResponseBody?): Failure.ErrorWithMessage? {
    return try {
        errorBody?.source()?.let {
            Moshi.Builder()
                .build()
                .adapter<Failure.ErrorWithMessage>(Failure.ErrorWithMessage::class.java)
                .fromJson(it)
        }
    } catch (ex: IOException) {
        null
    }
}
