/*
 * Holds the two coroutine contexts UseCase uses: Main delivers results, and IO runs the work.
 */
package com.fensalin.heartfailure.core.interactor

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class UseCaseContextProvider @Inject constructor() {
    val main: CoroutineContext = Dispatchers.Main
    val background: CoroutineContext = Dispatchers.IO
}
