/*
 * Builds HomeViewModel from nine dependencies: five use cases from this package, LogOutUseCase and
 * CheckIfEntriesExistUseCase from other features, an EntryDao and an Android Context. The
 * constructor stores only providers. get asks each provider for a value and passes the results to
 * newInstance, which forwards them unchanged to the HomeViewModel constructor. create is a static
 * alias for the constructor. No members injection follows construction here, so everything
 * HomeViewModel gets from this factory arrives through its constructor.
 */
package com.fensalin.heartfailure.feature.saved;

import android.content.Context;

import com.fensalin.heartfailure.feature.auth.LogOutUseCase;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.entry.CheckIfEntriesExistUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    private final Provider<RetrieveEvaluationsUseCase> retrieveEvaluationsUseCaseProvider;

    /**
     * Kept apart from retrieveEvaluationsUseCaseProvider; the two types differ, so swapping them
     * in get would not compile.
     */
    private final Provider<RetrieveSingleEvaluationUseCase>
            retrieveSingleEvaluationUseCaseProvider;

    private final Provider<DeleteSavedEvaluationUseCase> deleteSavedEvaluationUseCaseProvider;

    private final Provider<LogOutUseCase> logOutUseCaseProvider;

    private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

    private final Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider;

    /**
     * Hands the DAO straight to the view model, alongside DeleteAllEntriesUseCase, whose own
     * factory also reads an EntryDao.
     */
    private final Provider<EntryDao> entryDaoProvider;

    private final Provider<CheckIfEntriesExistUseCase> checkIfEntriesExistUseCaseProvider;

    /**
     * Provides an Android Context, not the UseCaseContextProvider that the use case factories
     * share; the field name matches theirs, but the type does not.
     */
    private final Provider<Context> contextProvider;

    public HomeViewModel_Factory(
            Provider<RetrieveEvaluationsUseCase> retrieveEvaluationsUseCaseProvider,
            Provider<RetrieveSingleEvaluationUseCase> retrieveSingleEvaluationUseCaseProvider,
            Provider<DeleteSavedEvaluationUseCase> deleteSavedEvaluationUseCaseProvider,
            Provider<LogOutUseCase> logOutUseCaseProvider,
            Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
            Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider,
            Provider<EntryDao> entryDaoProvider,
            Provider<CheckIfEntriesExistUseCase> checkIfEntriesExistUseCaseProvider,
            Provider<Context> contextProvider) {
        // Providers are kept without being resolved, so each dependency is looked up only when get
        // runs.
        this.retrieveEvaluationsUseCaseProvider = retrieveEvaluationsUseCaseProvider;
        this.retrieveSingleEvaluationUseCaseProvider = retrieveSingleEvaluationUseCaseProvider;
        this.deleteSavedEvaluationUseCaseProvider = deleteSavedEvaluationUseCaseProvider;
        this.logOutUseCaseProvider = logOutUseCaseProvider;
        this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
        this.deleteAllEntriesUseCaseProvider = deleteAllEntriesUseCaseProvider;
        this.entryDaoProvider = entryDaoProvider;
        this.checkIfEntriesExistUseCaseProvider = checkIfEntriesExistUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public HomeViewModel get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order
        // and one that throws stops the rest. Each of the nine parameter types is distinct, so a
        // misordered argument fails to compile rather than passing the wrong object.
        return newInstance(
                retrieveEvaluationsUseCaseProvider.get(),
                retrieveSingleEvaluationUseCaseProvider.get(),
                deleteSavedEvaluationUseCaseProvider.get(),
                logOutUseCaseProvider.get(),
                getUserEmailUseCaseProvider.get(),
                deleteAllEntriesUseCaseProvider.get(),
                entryDaoProvider.get(),
                checkIfEntriesExistUseCaseProvider.get(),
                contextProvider.get());
    }

    public static HomeViewModel_Factory create(
            Provider<RetrieveEvaluationsUseCase> retrieveEvaluationsUseCaseProvider,
            Provider<RetrieveSingleEvaluationUseCase> retrieveSingleEvaluationUseCaseProvider,
            Provider<DeleteSavedEvaluationUseCase> deleteSavedEvaluationUseCaseProvider,
            Provider<LogOutUseCase> logOutUseCaseProvider,
            Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
            Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider,
            Provider<EntryDao> entryDaoProvider,
            Provider<CheckIfEntriesExistUseCase> checkIfEntriesExistUseCaseProvider,
            Provider<Context> contextProvider) {
        return new HomeViewModel_Factory(
                retrieveEvaluationsUseCaseProvider,
                retrieveSingleEvaluationUseCaseProvider,
                deleteSavedEvaluationUseCaseProvider,
                logOutUseCaseProvider,
                getUserEmailUseCaseProvider,
                deleteAllEntriesUseCaseProvider,
                entryDaoProvider,
                checkIfEntriesExistUseCaseProvider,
                contextProvider);
    }

    /**
     * Needs no providers; each argument goes to the HomeViewModel constructor parameter in the
     * same position.
     */
    public static HomeViewModel newInstance(
            RetrieveEvaluationsUseCase retrieveEvaluationsUseCase,
            RetrieveSingleEvaluationUseCase retrieveSingleEvaluationUseCase,
            DeleteSavedEvaluationUseCase deleteSavedEvaluationUseCase,
            LogOutUseCase logOutUseCase,
            GetUserEmailUseCase getUserEmailUseCase,
            DeleteAllEntriesUseCase deleteAllEntriesUseCase,
            EntryDao entryDao,
            CheckIfEntriesExistUseCase checkIfEntriesExistUseCase,
            Context context) {
        return new HomeViewModel(
                retrieveEvaluationsUseCase,
                retrieveSingleEvaluationUseCase,
                deleteSavedEvaluationUseCase,
                logOutUseCase,
                getUserEmailUseCase,
                deleteAllEntriesUseCase,
                entryDao,
                checkIfEntriesExistUseCase,
                context);
    }
}
