/*
 * Injects the UseCaseContextProvider into an UpdateFieldEntryUseCase that already exists. It
 * repeats the post-construction step of UpdateFieldEntryUseCase_Factory.get for instances obtained
 * some other way. It keeps one provider and forwards to UseCase_MembersInjector.
 */
package com.fensalin.heartfailure.feature.model;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateFieldEntryUseCase_MembersInjector
        implements MembersInjector<UpdateFieldEntryUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public UpdateFieldEntryUseCase_MembersInjector(
            Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<UpdateFieldEntryUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new UpdateFieldEntryUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(UpdateFieldEntryUseCase instance) {
        // Fetches a fresh value from the provider on every call rather than caching one.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
