/*
 * Dagger factory for CheckIfEntriesExistUseCase: it builds the use case from an EntryDao, then
 * sets its context provider through member injection.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIfEntriesExistUseCase_Factory implements Factory<CheckIfEntriesExistUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public CheckIfEntriesExistUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckIfEntriesExistUseCase get() {
    // Each call asks the provider for a DAO and creates a new use case; nothing is cached in this
    // factory.
    CheckIfEntriesExistUseCase instance = newInstance(daoProvider.get());
    // The context provider is set only after construction, so the use case must not need it inside
    // its constructor.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static CheckIfEntriesExistUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new CheckIfEntriesExistUseCase_Factory(daoProvider, contextProvider);
  }

  /**
   * Builds only the constructor part; the returned object has no context provider until
   * injectContextProvider is called.
   */
  public static CheckIfEntriesExistUseCase newInstance(EntryDao dao) {
    return new CheckIfEntriesExistUseCase(dao);
  }
}
