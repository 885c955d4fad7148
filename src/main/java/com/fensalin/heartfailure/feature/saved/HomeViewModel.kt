/*
 * Runs the home screen's evaluation, account and draft tasks by calling injected use cases and
 * publishing the results through LiveData fields the screen observes. Each request method hands a
 * use case its params and a callback, and the result is split with either into a failure branch
 * and a success branch. getSavedEvaluationById reads only the cached savedEvaluationList, so it
 * returns nothing until that list holds a value.
 */
package com.fensalin.heartfailure.feature.saved

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fensalin.heartfailure.core.platform.BaseViewModel
import com.fensalin.heartfailure.feature.auth.LogOutUseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import com.fensalin.heartfailure.feature.entry.CheckIfEntriesExistUseCase
import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem
import com.szg_tech.hearthfailure.R
import javax.inject.Inject
import timber.log.Timber

class HomeViewModel @Inject constructor(
    val retrieveEvaluationsUseCase: RetrieveEvaluationsUseCase,
    val retrieveSingleEvaluationUseCase: RetrieveSingleEvaluationUseCase,
    val deleteSavedEvaluationUseCase: DeleteSavedEvaluationUseCase,
    val logOutUseCase: LogOutUseCase,
    val getUserEmailUseCase: GetUserEmailUseCase,
    val deleteAllEntriesUseCase: DeleteAllEntriesUseCase,
    val entryDao: EntryDao,
    val checkIfEntriesExistUseCase: CheckIfEntriesExistUseCase,
    val context: Context,
) : BaseViewModel() {
    val evaluationList = MutableLiveData<List<EvaluationListItem>>()
    val savedEvaluationList = MutableLiveData<List<SavedEvaluation>>()
    val userEmail = MutableLiveData<String>()
    val computedEvaluationList = MutableLiveData<List<EvaluationGroupItem>>()

    val nextStep = MutableLiveData<NextStep>()
    /**
     * The two destinations that decideOnNextStep can post to nextStep.
     */
    sealed class NextStep {
        object Draft : NextStep()
        object SavedEvaluations : NextStep()
    }

    fun requestSavedEvaluations() {
        retrieveEvaluationsUseCase(
            RetrieveEvaluationsUseCase.Params(),
            HomeViewModelRequestSavedEvaluationsClosure(this)
        )
    }

    /**
     * Returns null when the list has no value yet or no id matches; with duplicate ids, the first
     * match wins.
     */
    fun getSavedEvaluationById(id: Int): SavedEvaluation? {
        return savedEvaluationList.value?.firstOrNull { it.id == id }
    }

    fun retrieveSingleEvaluation(id: Int) {
        retrieveSingleEvaluationUseCase(
            RetrieveSingleEvaluationUseCase.Params(id)
        ) {
            it.either(
                HomeViewModelRetrieveSingleEvaluationFailureClosure(this),
                HomeViewModelRetrieveSingleEvaluationSuccessClosure
            )
        }
    }

    fun deleteSavedEvaluation(id: Int) {
        deleteSavedEvaluationUseCase(
            DeleteSavedEvaluationUseCase.Params(id)
        ) {
            // On success this only logs, and no LiveData changes, so the shown lists stay as they
            // were.
            it.either(::handleFailure, { Timber.d("saved evaluations deleted") })
        }
    }

    /**
     * onLoggedOut runs only on success; on failure, handleFailure receives the failure instead.
     */
    fun logout(onLoggedOut: () -> Unit) {
        logOutUseCase(Unit) {
            it.either(::handleFailure) {
                onLoggedOut()
            }
        }
    }

    fun loadUserEmail() {
        getUserEmailUseCase(GetUserEmailUseCase.Params()) {
            // postValue lets the callback deliver the email from a background thread.
            it.either(::handleFailure) { email -> userEmail.postValue(email) }
        }
    }

    fun removeEntries(entriesDeleted: () -> Unit) {
        deleteAllEntriesUseCase(Unit, HomeViewModelRemoveEntriesClosure(this, entriesDeleted))
    }

    /**
     * Copies the array into a list before posting it, so observers get a List rather than an
     * Array.
     */
    fun setListComputedEvaluation(it: Array<EvaluationGroupItem>) {
        computedEvaluationList.postValue(it.toList())
    }

    // Existing entries mean a draft is in progress; otherwise show the saved evaluations.
    fun decideOnNextStep() {
        checkIfEntriesExistUseCase(Unit) {
            // The empty failure lambda posts nothing, so nextStep keeps any earlier value.
            it.either({},
                { exists ->
                    if (exists) {
                        nextStep.postValue(NextStep.Draft)
                    } else {
                        nextStep.postValue(NextStep.SavedEvaluations)
                    }
                })
        }
    }

    /**
     * Reads both string resources on each call and returns them directly, with no LiveData
     * involved.
     */
    fun getInfoCell(): InfoItem {
        val infoText = context.getString(R.string.info_cell_text)
        val infoLink = context.getString(R.string.info_cell_link)
        return InfoItem(infoText, infoLink)
    }
}
