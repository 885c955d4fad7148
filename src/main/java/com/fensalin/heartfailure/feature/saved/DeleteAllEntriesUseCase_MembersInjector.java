/*
 * Applies the UseCaseContextProvider to a DeleteAllEntriesUseCase after it has been constructed.
 * This matches the second step of DeleteAllEntriesUseCase_Factory.get. It holds one provider and
 * calls the shared UseCase_MembersInjector method.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAllEntriesUseCase_MembersInjector
        implements MembersInjector<DeleteAllEntriesUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public DeleteAllEntriesUseCase_MembersInjector(
            Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DeleteAllEntriesUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new DeleteAllEntriesUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(DeleteAllEntriesUseCase instance) {
        // The provider is queried at each injection, so two calls may pass different values.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
