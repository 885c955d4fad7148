/*
 * Builds a LoadFieldsModelUseCase in two steps. It constructs the use case with an ItemRepository
 * from its provider, then passes the new instance and a UseCaseContextProvider to
 * UseCase_MembersInjector.injectContextProvider before returning it. create only stores the two
 * providers. newInstance is just the constructor call and skips the context step.
 */
package com.fensalin.heartfailure.feature.auth;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.model.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadFieldsModelUseCase_Factory implements Factory<LoadFieldsModelUseCase> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public LoadFieldsModelUseCase_Factory(Provider<ItemRepository> itemRepositoryProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadFieldsModelUseCase get() {
    LoadFieldsModelUseCase instance = newInstance(itemRepositoryProvider.get());
    // Runs after construction because the injector needs the instance to exist. Callers of get
    // receive the use case only once its context provider is set.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static LoadFieldsModelUseCase_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new LoadFieldsModelUseCase_Factory(itemRepositoryProvider, contextProvider);
  }

  public static LoadFieldsModelUseCase newInstance(ItemRepository itemRepository) {
    return new LoadFieldsModelUseCase(itemRepository);
  }
}
