/*
 * Sets the UseCaseContextProvider on a RetrieveEvaluationsUseCase that was already constructed.
 * This mirrors the step RetrieveEvaluationsUseCase_Factory.get performs after construction. It
 * keeps one provider and forwards to UseCase_MembersInjector.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrieveEvaluationsUseCase_MembersInjector
        implements MembersInjector<RetrieveEvaluationsUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public RetrieveEvaluationsUseCase_MembersInjector(
            Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<RetrieveEvaluationsUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new RetrieveEvaluationsUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(RetrieveEvaluationsUseCase instance) {
        // Reads the provider on every call, so no value is held between injections.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
