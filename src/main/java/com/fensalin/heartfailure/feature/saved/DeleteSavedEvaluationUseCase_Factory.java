/*
 * Builds DeleteSavedEvaluationUseCase objects around an EvaluationService. get reads the service
 * from its provider, constructs the use case through newInstance, and then sets the
 * UseCaseContextProvider with UseCase_MembersInjector. Neither provider is read before get is
 * called.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteSavedEvaluationUseCase_Factory
        implements Factory<DeleteSavedEvaluationUseCase> {
    private final Provider<EvaluationService> evaluationServiceProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public DeleteSavedEvaluationUseCase_Factory(Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        this.evaluationServiceProvider = evaluationServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeleteSavedEvaluationUseCase get() {
        DeleteSavedEvaluationUseCase instance = newInstance(evaluationServiceProvider.get());
        // The context provider is not a constructor parameter, so it can only be attached here,
        // once the instance exists.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static DeleteSavedEvaluationUseCase_Factory create(
            Provider<EvaluationService> evaluationServiceProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new DeleteSavedEvaluationUseCase_Factory(
                evaluationServiceProvider, contextProvider);
    }

    /**
     * The parameter is named service here, but it is the EvaluationService that get reads from
     * evaluationServiceProvider; the context provider is not set by this method.
     */
    public static DeleteSavedEvaluationUseCase newInstance(EvaluationService service) {
        return new DeleteSavedEvaluationUseCase(service);
    }
}
