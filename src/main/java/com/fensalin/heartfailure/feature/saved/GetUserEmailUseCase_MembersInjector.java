/*
 * Injects the UseCaseContextProvider into a GetUserEmailUseCase that already exists. It repeats
 * the post-construction step of GetUserEmailUseCase_Factory.get and delegates to
 * UseCase_MembersInjector.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserEmailUseCase_MembersInjector
        implements MembersInjector<GetUserEmailUseCase> {
    private final Provider<UseCaseContextProvider> contextProvider;

    public GetUserEmailUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<GetUserEmailUseCase> create(
            Provider<UseCaseContextProvider> contextProvider) {
        return new GetUserEmailUseCase_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(GetUserEmailUseCase instance) {
        // A value is taken from the provider at each call, not stored.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    }
}
