/*
 * Creates GetNameGenderAndAgeUseCase objects in two steps: it constructs one with an EntryDao,
 * then sets its context provider through UseCase_MembersInjector.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNameGenderAndAgeUseCase_Factory implements Factory<GetNameGenderAndAgeUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public GetNameGenderAndAgeUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetNameGenderAndAgeUseCase get() {
    GetNameGenderAndAgeUseCase instance = newInstance(daoProvider.get());
    // Injection runs after construction, so the constructor executes before the context provider
    // is supplied; get returns the instance only once both steps are done.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static GetNameGenderAndAgeUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new GetNameGenderAndAgeUseCase_Factory(daoProvider, contextProvider);
  }

  /**
   * Performs only the constructor step. An instance made here has no context provider until it is
   * injected separately.
   */
  public static GetNameGenderAndAgeUseCase newInstance(EntryDao dao) {
    return new GetNameGenderAndAgeUseCase(dao);
  }
}
