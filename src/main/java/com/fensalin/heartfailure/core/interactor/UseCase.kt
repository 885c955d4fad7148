package com.fensalin.heartfailure.core.interactor

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A unit of work: [run] executes on the background context, the result is delivered on the main one
 */
abstract class UseCase<out Type, in Params> {

    @Inject
    lateinit var contextProvider: UseCaseContextProvider

    abstract suspend fun run(params: Params): Either<Failure, Type>

    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
        CoroutineScope(contextProvider.main).launch {
            onResult(withContext(contextProvider.background) { run(params) })
        }
    }
}
