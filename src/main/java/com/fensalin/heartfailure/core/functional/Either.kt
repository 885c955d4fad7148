package com.fensalin.heartfailure.core.functional

/**
 * Result of an operation: a Failure holding what went wrong, or a Success holding the result
 */
sealed class Either<out L, out R> {
    data class Failure<out L>(val failure: L) : Either<L, Nothing>()

    data class Success<out R>(val result: R) : Either<Nothing, R>() {
        fun result(): R = result
    }

    fun <T> either(fnL: (L) -> T, fnR: (R) -> T): T =
        when (this) {
            is Failure -> fnL(failure)
            is Success -> fnR(result)
        }
}
