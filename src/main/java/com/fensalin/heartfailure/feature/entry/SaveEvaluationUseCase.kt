/*
 * Builds a save request from all locally stored entries and posts it, returning the server's reply
 * or the failure that safeWebRequest produces. The name, gender, age and blood pressures are read
 * by API key through FieldParser and the item repository, and the full entry set is sent as
 * encoded inputs. The evaluation id and the result sections go as null. Unlike
 * ComputeEvaluationUseCase, this use case needs no stored credentials.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.core.util.Constants
import com.fensalin.heartfailure.core.web.safeWebRequest
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.model.FieldParser
import com.fensalin.heartfailure.feature.model.ItemRepository
import com.fensalin.heartfailure.feature.save.SaveEvaluationRequest
import com.fensalin.heartfailure.feature.saved.EvaluationService
import com.fensalin.heartfailure.feature.saved.data.EvaluationResponse
import com.szg_tech.hearthfailure.BuildConfig
import javax.inject.Inject

/** Saves the entries as an evaluation on the server. */
class SaveEvaluationUseCase @Inject constructor(
    private val dao: EntryDao,
    private val itemRepository: ItemRepository,
    private val evaluationService: EvaluationService
) : UseCase<EvaluationResponse, SaveEvaluationUseCase.Params>() {

    /**
     * FieldParser keeps no state, so one instance serves every run.
     */
    private val fieldParser = FieldParser()

    override suspend fun run(params: Params): Either<Failure, EvaluationResponse> {
        val entries = dao.getEntryList().orEmpty()
        // Gives null when the API key has no field in the model or that field has no entry.
        fun valueOf(apiKey: String) = fieldParser.valueOf(apiKey, entries, itemRepository)
        // Missing or non-numeric values become 0; for example, an sbp entry "120" gives 120 and an
        // empty one gives 0.
        fun intOf(apiKey: String) = valueOf(apiKey)?.toIntOrNull() ?: 0

        val request = SaveEvaluationRequest(
            forHf = BuildConfig.isHF || params.forHF,
            name = valueOf(Constants.NAME_API_KEY).orEmpty(),
            isPah = entries.any { it.fieldId == Constants.HYPERTENSION_ID && it.value == "true" },
            age = intOf(Constants.AGE_API_KEY),
            gender = intOf(Constants.GENDER_API_KEY),
            sbp = intOf(Constants.SBP_API_KEY),
            dbp = intOf(Constants.DBP_API_KEY),
            inputs = fieldParser.toInputs(entries),
            evaluationId = null,
            diagnostics = null,
            assessment = null,
            therapeutics = null,
            icd = null,
            references = null
        )
        // safeWebRequest already yields an Either, so its result is returned unchanged.
        return safeWebRequest { evaluationService.evaluationApi.saveEvaluation(request) }
    }

    /**
     * forHF matters only in builds where BuildConfig.isHF is false.
     */
    class Params(val forHF: Boolean)
}
