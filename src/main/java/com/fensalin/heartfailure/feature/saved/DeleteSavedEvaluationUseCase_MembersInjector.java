/*
 * Sets the UseCaseContextProvider on an already-built DeleteSavedEvaluationUseCase. This is the
 * same step DeleteSavedEvaluationUseCase_Factory.get takes after calling the constructor. It
 * stores one provider and forwards to UseCase_MembersInjector.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteSavedEvaluationUseCase_MembersInjector
        implements MembersInjector<DeleteSavedEvaluationUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public DeleteSavedEvaluationUseCase_MembersInjector(
            Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DeleteSavedEvaluationUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new DeleteSavedEvaluationUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(DeleteSavedEvaluationUseCase instance) {
        // Reads the provider anew on each call; no value is cached in this injector.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
