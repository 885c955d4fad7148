package com.fensalin.heartfailure.feature.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fensalin.heartfailure.core.di.AppModule
import com.fensalin.heartfailure.core.di.DaggerAppComponent
import com.fensalin.heartfailure.core.di.HeartFailureDatabaseModule
import com.fensalin.heartfailure.feature.AndroidApplication
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.standIn
import com.fensalin.heartfailure.stubs.StandInNetworkModule
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import com.szg_tech.hearthfailure.R
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The fragment the activity's nav host shows. */
val Activity.screen: Fragment?
    get() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
/**
 * Null when the layout shows no error.
 */
fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

/** The next activity the app starts, waited for. */
fun startedNext(): String? {
    val application = shadowOf(RuntimeEnvironment.getApplication())
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so it is kept the moment it is non-null;
    // a second read would give the following start or null.
    idleUntil { next = application.nextStartedActivity; next != null }
    // Only the target class is compared; extras and flags go unchecked.
    return next?.component?.className
}

/** Every text shown under [view]. */
fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

/** An account registered on the stand-in, with nothing stored on the device. */
fun registeredUser(password: String = "secret1"): String = "user-${UUID.randomUUID()}@example.com".also {
    // Registers through the server directly, not the screens, so nothing lands in the local
    // database; the random address keeps accounts from clashing between tests and runs.
    standIn("api/Account/register", """{"Email":"$it","UserName":"$it","Password":"$password","ConfirmPassword":"$password"}""")
}

/** The app with its network pointed at [url] instead of the stand-in. */
abstract class ElsewhereApplication(private val url: String) : AndroidApplication() {
    override fun createComponent() {
        // The same graph the app builds, except that the network module is given this base URL.
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).networkModule(StandInNetworkModule(url))
            .heartFailureDatabaseModule(HeartFailureDatabaseModule(this)).build()
    }
}

/** Nothing listens on its port: no request connects. */
class OfflineApplication : ElsewhereApplication("http://127.0.0.1:${ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }}/")

/** A server that answers every request with 500. */
class FailingServerApplication : ElsewhereApplication(failingServer)

/** A server that answers every request with 200 and a refusal in the service's envelope. */
class RefusingServerApplication : ElsewhereApplication(refusingServer)

/**
 * Lazy, so each server starts once per test JVM and only when a test uses its application class.
 */
private val failingServer: String by lazy { server(500, "") }
private val refusingServer: String by lazy { server(200, """{"Succeeded":false,"Message":"Email taken@example.com is already registered."}""") }

private fun server(code: Int, body: String): String {
    // Port 0 lets the system pick a free loopback port; a backlog of 0 takes the default.
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/") {
        // A length of -1 sends no body at all. The character count equals the byte count only
        // because these bodies are ASCII.
        it.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
        it.responseBody.write(body.toByteArray())
        // Closing ends the exchange; without it the client keeps waiting for more of the response.
        it.close()
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}/"
}
