/*
 * Builds ResetCategoryUseCase objects for Dagger. get() resolves an EntryDao from its provider and
 * passes it to the constructor, then hands the new object to UseCase_MembersInjector so its
 * context provider is set before it is returned.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetCategoryUseCase_Factory implements Factory<ResetCategoryUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public ResetCategoryUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetCategoryUseCase get() {
    // The object must be constructed first, because the context provider is injected into the
    // finished object. A use case taken from newInstance alone has no context set.
    ResetCategoryUseCase instance = newInstance(daoProvider.get());
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static ResetCategoryUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new ResetCategoryUseCase_Factory(daoProvider, contextProvider);
  }

  public static ResetCategoryUseCase newInstance(EntryDao dao) {
    return new ResetCategoryUseCase(dao);
  }
}
