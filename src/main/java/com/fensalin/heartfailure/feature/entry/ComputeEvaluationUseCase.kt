/*
 * Builds an evaluation request from the locally stored entries and the stored credentials' id,
 * posts it, and maps the reply. Gender, age and blood pressures are looked up by API key through
 * the item repository, and the full entry set goes along encoded as inputs. Without credentials
 * the use case fails early with NoCredentialsFailure. Otherwise a network failure from
 * safeWebRequest passes through, and a reply whose status is ERROR becomes ErrorWithMessage.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.util.Constants
import com.fensalin.heartfailure.core.web.safeWebRequest
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.model.FieldParser
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.fensalin.heartfailure.feature.saved.EvaluationService
import com.fensalin.heartfailure.feature.saved.data.ComputeEvaluationRequest
import com.fensalin.heartfailure.feature.saved.data.EvaluationResponse
import com.szg_tech.hearthfailure.BuildConfig
import javax.inject.Inject

/** Sends the entries to the server and returns the computed evaluation. */
class ComputeEvaluationUseCase @Inject constructor(
    private val dao: EntryDao,
    private val itemRepository: ItemRepository,
    private val evaluationService: EvaluationService,
    private val credentialsDao: CredentialsDao
) : UseCase<EvaluationResponse, ComputeEvaluationUseCase.Params>() {

    /**
     * FieldParser keeps no state, so one instance serves every run.
     */
    private val fieldParser = FieldParser()

    override suspend fun run(params: Params): Either<Failure, EvaluationResponse> {
        val userId = credentialsDao.getCredentials()?.id ?: return Either.Failure(Failure.NoCredentialsFailure)
        val entries = dao.getEntryList().orEmpty()
        // A field missing from the model, a missing entry and non-numeric text all give 0; for
        // example, an age entry "72" gives 72 and "abc" gives 0.
        fun intOf(apiKey: String) = fieldParser.valueOf(apiKey, entries, itemRepository)?.toIntOrNull() ?: 0

        val request = ComputeEvaluationRequest(
            isPAH = entries.any { it.fieldId == Constants.HYPERTENSION_ID && it.value == "true" },
            forHF = BuildConfig.isHF || params.withHSFlag,
            gender = intOf(Constants.GENDER_API_KEY),
            age = intOf(Constants.AGE_API_KEY),
            sbp = intOf(Constants.SBP_API_KEY),
            dbp = intOf(Constants.DBP_API_KEY),
            inputs = fieldParser.toInputs(entries),
            userId = userId
        )
        // A transport failure is returned unchanged. A reply that arrived with status ERROR also
        // becomes a failure, carrying an empty message when the server sent none.
        return safeWebRequest { evaluationService.evaluationApi.computeEvaluation(request) }.either({ Either.Failure(it) }) {
            if (it.status == "ERROR") Either.Failure(Failure.ErrorWithMessage(it.message.orEmpty())) else Either.Success(it)
        }
    }

    /**
     * withHSFlag turns forHF on even in builds where BuildConfig.isHF is false.
     */
    class Params(val withHSFlag: Boolean)
}
