package com.fensalin.heartfailure.core.exception

/**
 * Clase base para manejar los tipos de errores
 */
sealed class Failure {
    object ResponseIsEmpty : Failure()
    object NetworkConnection : Failure()
    object UnknownServerError: Failure()

    /**
     * Base Class for handling errors/failures/exceptions.
     * Every feature specific failure should extend [FeatureFailure] class.
     */
    abstract class FeatureFailure : Failure()
    object IllegalValueFailure : FeatureFailure()
    class CorruptedData(val message: String) : FeatureFailure()
    object NoSuchItemFailure : FeatureFailure()
    object TokenExpiredFailure : FeatureFailure()
    object MethodNotAllowed : FeatureFailure()
    object BioInvalid : FeatureFailure()
    object CantSave : FeatureFailure()
    class ServerErrorWithMessage(val message: String, val code: Int) : FeatureFailure()
    class FailureWithMessage(val message: String) : FeatureFailure()
    object EvaluationNotDeletedError : Failure()
    object NoCredentialsFailure : Failure()
    class ErrorWithMessage(val Message: String): FeatureFailure()
}
