/*
 * Builds IsHMSEntrySelectedUseCase objects in two steps. First, newInstance passes an EntryDao and
 * an ItemRepository to the constructor. Then get sets the UseCaseContextProvider through
 * UseCase_MembersInjector. The three providers are stored when the factory is built and are read
 * only inside get, so creating the factory resolves no dependency. create is a static alias for
 * the constructor.
 */
package com.fensalin.heartfailure.feature.model;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsHMSEntrySelectedUseCase_Factory implements Factory<IsHMSEntrySelectedUseCase> {
    private final Provider<EntryDao> entryDaoProvider;

    private final Provider<ItemRepository> itemRepositoryProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public IsHMSEntrySelectedUseCase_Factory(Provider<EntryDao> entryDaoProvider,
                                             Provider<ItemRepository> itemRepositoryProvider, Provider<UseCaseContextProvider> contextProvider) {
        this.entryDaoProvider = entryDaoProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public IsHMSEntrySelectedUseCase get() {
        IsHMSEntrySelectedUseCase instance = newInstance(entryDaoProvider.get(),
                itemRepositoryProvider.get());
        // newInstance never receives the context provider, so this call is the only point where
        // get supplies it, and it runs before the instance is returned.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static IsHMSEntrySelectedUseCase_Factory create(
            Provider<EntryDao> entryDaoProvider, Provider<ItemRepository> itemRepositoryProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new IsHMSEntrySelectedUseCase_Factory(
                entryDaoProvider, itemRepositoryProvider, contextProvider);
    }

    /**
     * Yields an instance without its context provider; a caller using this directly must still
     * inject it, for example through IsHMSEntrySelectedUseCase_MembersInjector.
     */
    public static IsHMSEntrySelectedUseCase newInstance(
            EntryDao entryDao, ItemRepository itemRepository) {
        return new IsHMSEntrySelectedUseCase(entryDao, itemRepository);
    }
}
