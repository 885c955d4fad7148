/*
 * Builds RetrieveSingleEvaluationUseCase for Dagger. get takes an EvaluationService from its
 * provider, constructs the use case, then injects the coroutine context holder into the lateinit
 * field that UseCase declares. Skipping the second step leaves the use case unable to run, since
 * invoke reads that field.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveSingleEvaluationUseCase_Factory
        implements Factory<RetrieveSingleEvaluationUseCase> {
    private final Provider<EvaluationService> evaluationServiceProvider;

    /**
     * Here contextProvider means the coroutine-context holder; this factory has no Android Context
     * dependency.
     */
    private final Provider<UseCaseContextProvider> contextProvider;

    public RetrieveSingleEvaluationUseCase_Factory(Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        this.evaluationServiceProvider = evaluationServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public RetrieveSingleEvaluationUseCase get() {
        RetrieveSingleEvaluationUseCase instance = newInstance(evaluationServiceProvider.get());
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static RetrieveSingleEvaluationUseCase_Factory create(
            Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new RetrieveSingleEvaluationUseCase_Factory(evaluationServiceProvider, contextProvider);
    }

    /**
     * Constructs only; contextProvider is still unset on the result.
     */
    public static RetrieveSingleEvaluationUseCase newInstance(EvaluationService service) {
        return new RetrieveSingleEvaluationUseCase(service);
    }
}
