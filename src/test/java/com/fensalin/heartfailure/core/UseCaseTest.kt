/*
 * Checks that a use case run from a view model built by the launched activity's factory hands its
 * Either back on the main looper's thread. A login for an account that was never registered is
 * started, idleUntil pumps the main looper until the callback has run, then the recorded thread
 * and the Failure result are asserted.
 */
package com.fensalin.heartfailure.core

import android.os.Looper
import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.platform.BaseActivity
import com.fensalin.heartfailure.feature.auth.login.LoginRequest
import com.fensalin.heartfailure.feature.auth.login.LoginUseCase
import com.fensalin.heartfailure.feature.auth.login.LoginViewModel
import com.fensalin.heartfailure.idleUntil
import com.fensalin.heartfailure.launchApp
import com.fensalin.heartfailure.stubs.StubbedApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApplication::class)
class UseCaseTest {

    @Test
    fun aViewModelsUseCaseDeliversItsEitherOnTheMainLooper() {
        val viewModel = (launchApp() as BaseActivity).viewModelFactory.create(LoginViewModel::class.java)
        var thread: Thread? = null
        var result: Either<Failure, Unit>? = null
        // This address is not registered by the test, so the backend refuses it and the result
        // must be a Failure.
        viewModel.loginUseCase(LoginUseCase.Params(LoginRequest("nobody@example.com", "secret1"))) {
            thread = Thread.currentThread()
            result = it
        }
        // idleUntil returns false on timeout, so a callback that never arrives fails here rather
        // than at the thread check.
        assertTrue(idleUntil { result != null })
        assertSame(Looper.getMainLooper().thread, thread)
        assertTrue(result is Either.Failure)
    }
}
