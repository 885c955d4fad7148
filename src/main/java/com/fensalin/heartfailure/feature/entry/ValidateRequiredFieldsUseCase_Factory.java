/*
 * Builds ValidateRequiredFieldsUseCase objects for Dagger. get() resolves an EntryDao and an
 * ItemRepository and passes them to the constructor through newInstance, then injects a context
 * provider into the result via UseCase_MembersInjector. The constructor and create() store the
 * providers unresolved, so each get() call resolves them anew and returns a fresh instance.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.model.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateRequiredFieldsUseCase_Factory implements Factory<ValidateRequiredFieldsUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public ValidateRequiredFieldsUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ValidateRequiredFieldsUseCase get() {
    // The dao comes first and the repository second, matching the constructor's parameter order.
    ValidateRequiredFieldsUseCase instance = newInstance(daoProvider.get(), itemRepositoryProvider.get());
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static ValidateRequiredFieldsUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new ValidateRequiredFieldsUseCase_Factory(daoProvider, itemRepositoryProvider, contextProvider);
  }

  public static ValidateRequiredFieldsUseCase newInstance(EntryDao dao,
      ItemRepository itemRepository) {
    // Skips context-provider injection, so objects built here rely on the caller to set it.
    return new ValidateRequiredFieldsUseCase(dao, itemRepository);
  }
}
