/*
 * Builds DeleteAllEntriesUseCase objects. get fetches an EntryDao, hands it to newInstance for
 * construction, and then sets the UseCaseContextProvider through UseCase_MembersInjector before
 * returning. Both providers are read only inside get, once each per call.
 */
package com.fensalin.heartfailure.feature.saved;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllEntriesUseCase_Factory implements Factory<DeleteAllEntriesUseCase> {
    private final Provider<EntryDao> entryDaoProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public DeleteAllEntriesUseCase_Factory(
            Provider<EntryDao> entryDaoProvider, Provider<UseCaseContextProvider> contextProvider) {
        this.entryDaoProvider = entryDaoProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeleteAllEntriesUseCase get() {
        DeleteAllEntriesUseCase instance = newInstance(entryDaoProvider.get());
        // Has to follow construction, since newInstance takes only the EntryDao; an instance made
        // by calling newInstance directly still needs this step, which
        // DeleteAllEntriesUseCase_MembersInjector provides.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static DeleteAllEntriesUseCase_Factory create(
            Provider<EntryDao> entryDaoProvider, Provider<UseCaseContextProvider> contextProvider) {
        return new DeleteAllEntriesUseCase_Factory(entryDaoProvider, contextProvider);
    }

    public static DeleteAllEntriesUseCase newInstance(EntryDao entryDao) {
        return new DeleteAllEntriesUseCase(entryDao);
    }
}
