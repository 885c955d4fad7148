package com.fensalin.heartfailure

import android.app.Activity
import android.os.Looper
import androidx.room.Room
import com.fensalin.heartfailure.feature.auth.login.LoginRequest
import com.fensalin.heartfailure.feature.auth.login.LoginResponse
import com.fensalin.heartfailure.feature.auth.register.RegisterRequest
import com.fensalin.heartfailure.feature.database.CredentialsEntity
import com.fensalin.heartfailure.feature.database.HeartFailureDatabase
import com.fensalin.heartfailure.feature.initial.SplashActivity
import com.fensalin.heartfailure.stubs.BackendStandIn
import com.squareup.moshi.Moshi
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper while the app's background work goes on, until [done] holds or [millis] pass. */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    // Returns false on timeout instead of throwing, so the caller's assertion reports the failure.
    val deadline = System.currentTimeMillis() + millis
    while (true) {
        // Results posted to the main looper run only while it is idled, so each pass runs them
        // before checking.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > deadline) return false
        // Pauses 50 ms so background threads can make progress between checks.
        Thread.sleep(50)
    }
}

/** Works on the app's database through a handle of its own. */
fun <T> database(work: (HeartFailureDatabase) -> T): T =
    Room.databaseBuilder(RuntimeEnvironment.getApplication(), HeartFailureDatabase::class.java, "hearth_failure_db")
        .allowMainThreadQueries().build().let { db -> work(db).also { db.close() } }

/** Sends [json] to the stand-in by POST (none: GET) and returns its answer. */
fun standIn(path: String, json: String?, token: String? = null): String = OkHttpClient().newCall(
    Request.Builder().url(BackendStandIn.url + path).apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }
        .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
).execute().body!!.string()

/** The account of a test: registered and authenticated on the stand-in, its credentials stored as LoginUseCase stores them. */
fun signedInUser(password: String = "secret1"): String {
    // A random address gives every test a fresh account, so repeated runs never collide on
    // registration.
    val email = "user-${UUID.randomUUID()}@example.com"
    val moshi = Moshi.Builder().build()
    standIn("api/Account/register", moshi.adapter(RegisterRequest::class.java).toJson(RegisterRequest(email, email, password, password)))
    val user = moshi.adapter(LoginResponse::class.java)
        .fromJson(standIn("api/Account/authenticate", moshi.adapter(LoginRequest::class.java).toJson(LoginRequest(email, password))))!!
        .userData!!
    // token!! fails the test if authentication returned no token.
    database { it.credentialsDao().insertCredentials(CredentialsEntity(user.id, user.username, email, "", user.isVerified, user.token!!)) }
    return email
}

/** Starts the app at its launcher and returns the activity that SplashActivity opens, created, started and resumed. */
fun launchApp(): Activity {
    // The activity that SplashActivity starts may be recorded during setup or only after idling.
    // It is read before the loop and kept once found.
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val application = shadowOf(RuntimeEnvironment.getApplication())
    var next = application.nextStartedActivity
    idleUntil { next = next ?: application.nextStartedActivity; next != null }
    val screen = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
    // The next screen is built from the very intent SplashActivity started.
    return Robolectric.buildActivity(screen, next).setup().get()
}
