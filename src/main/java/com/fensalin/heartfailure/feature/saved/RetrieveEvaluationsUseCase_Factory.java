/*
 * Builds RetrieveEvaluationsUseCase objects around an EvaluationService. get obtains the service,
 * constructs the use case with newInstance, and then attaches a UseCaseContextProvider through
 * UseCase_MembersInjector before returning. Both providers are read only during get, once each per
 * call.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveEvaluationsUseCase_Factory
        implements Factory<RetrieveEvaluationsUseCase> {
    private final Provider<EvaluationService> evaluationServiceProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public RetrieveEvaluationsUseCase_Factory(Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        this.evaluationServiceProvider = evaluationServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public RetrieveEvaluationsUseCase get() {
        RetrieveEvaluationsUseCase instance = newInstance(evaluationServiceProvider.get());
        // Cannot move before newInstance, since the instance it injects into does not exist until
        // then; the constructor itself never receives the context provider.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static RetrieveEvaluationsUseCase_Factory create(
            Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new RetrieveEvaluationsUseCase_Factory(evaluationServiceProvider, contextProvider);
    }

    /**
     * Builds the use case from the service alone; the context provider must be supplied
     * separately, for example by RetrieveEvaluationsUseCase_MembersInjector.
     */
    public static RetrieveEvaluationsUseCase newInstance(EvaluationService service) {
        return new RetrieveEvaluationsUseCase(service);
    }
}
