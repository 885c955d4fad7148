/*
 * Builds GetUserEmailUseCase objects from a CredentialsDao. get constructs the use case through
 * newInstance and then sets its UseCaseContextProvider through UseCase_MembersInjector. Both
 * providers are read only when get runs, one value each per call.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserEmailUseCase_Factory implements Factory<GetUserEmailUseCase> {
    private final Provider<CredentialsDao> credentialsDaoProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public GetUserEmailUseCase_Factory(Provider<CredentialsDao> credentialsDaoProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        this.credentialsDaoProvider = credentialsDaoProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetUserEmailUseCase get() {
        GetUserEmailUseCase instance = newInstance(credentialsDaoProvider.get());
        // Runs after construction because newInstance accepts only the DAO; this line alone gives
        // the instance its context provider.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static GetUserEmailUseCase_Factory create(
            Provider<CredentialsDao> credentialsDaoProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new GetUserEmailUseCase_Factory(credentialsDaoProvider, contextProvider);
    }

    /**
     * Produces the use case without its context provider; GetUserEmailUseCase_MembersInjector can
     * supply it afterwards.
     */
    public static GetUserEmailUseCase newInstance(CredentialsDao credentialsDao) {
        return new GetUserEmailUseCase(credentialsDao);
    }
}
