/*
 * Sets the UseCaseContextProvider on an IsHMSEntrySelectedUseCase that already exists. This is the
 * same step that IsHMSEntrySelectedUseCase_Factory.get performs after construction, and it can be
 * used on an instance built elsewhere. It holds a single provider and delegates to the shared
 * UseCase_MembersInjector call.
 */
package com.fensalin.heartfailure.feature.model;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IsHMSEntrySelectedUseCase_MembersInjector
        implements MembersInjector<IsHMSEntrySelectedUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public IsHMSEntrySelectedUseCase_MembersInjector(
            Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<IsHMSEntrySelectedUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new IsHMSEntrySelectedUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(IsHMSEntrySelectedUseCase instance) {
        // The provider is read on each injectMembers call, not once at construction.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
