/*
 * Builds UpdateFieldEntryUseCase objects. get reads an EntryDao and an ItemRepository from their
 * providers and constructs the use case through newInstance. It then hands the instance and a
 * UseCaseContextProvider to UseCase_MembersInjector before returning it. No provider is consulted
 * until get runs, and each call of get reads each provider once.
 */
package com.fensalin.heartfailure.feature.model;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFieldEntryUseCase_Factory implements Factory<UpdateFieldEntryUseCase> {
    private final Provider<EntryDao> entryDaoProvider;

    private final Provider<ItemRepository> itemRepositoryProvider;

    private final Provider<UseCaseContextProvider> contextProvider;

    public UpdateFieldEntryUseCase_Factory(Provider<EntryDao> entryDaoProvider,
                                           Provider<ItemRepository> itemRepositoryProvider, Provider<UseCaseContextProvider> contextProvider) {
        this.entryDaoProvider = entryDaoProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UpdateFieldEntryUseCase get() {
        UpdateFieldEntryUseCase instance =
                newInstance(entryDaoProvider.get(), itemRepositoryProvider.get());
        // Must come after construction, because the constructor takes only the DAO and the
        // repository; without this step the returned instance would not get its context provider
        // from this factory.
        UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
        return instance;
    }

    public static UpdateFieldEntryUseCase_Factory create(
            Provider<EntryDao> entryDaoProvider, Provider<ItemRepository> itemRepositoryProvider,
            Provider<UseCaseContextProvider> contextProvider) {
        return new UpdateFieldEntryUseCase_Factory(
                entryDaoProvider, itemRepositoryProvider, contextProvider);
    }

    /**
     * Same two arguments, in the same order, as the constructor; the context provider is left for
     * a separate injection step such as UpdateFieldEntryUseCase_MembersInjector.
     */
    public static UpdateFieldEntryUseCase newInstance(
            EntryDao entryDao, ItemRepository itemRepository) {
        return new UpdateFieldEntryUseCase(entryDao, itemRepository);
    }
}
