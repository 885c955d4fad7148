/*
 * Builds SaveEvaluationUseCase objects for Dagger from three constructor dependencies (an
 * EntryDao, an ItemRepository and an EvaluationService) plus a context provider that is set
 * afterwards. get() draws one value from each provider, constructs the object through newInstance,
 * then passes it to UseCase_MembersInjector. create() and the constructor only store providers, so
 * no dependency is resolved until get() runs.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.model.ItemRepository;
import com.fensalin.heartfailure.feature.saved.EvaluationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveEvaluationUseCase_Factory implements Factory<SaveEvaluationUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<EvaluationService> evaluationServiceProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public SaveEvaluationUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<EvaluationService> evaluationServiceProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.evaluationServiceProvider = evaluationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveEvaluationUseCase get() {
    // The argument order must match the SaveEvaluationUseCase constructor: dao, item repository,
    // evaluation service. Each get() call yields a new object.
    SaveEvaluationUseCase instance = newInstance(daoProvider.get(), itemRepositoryProvider.get(), evaluationServiceProvider.get());
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static SaveEvaluationUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<EvaluationService> evaluationServiceProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new SaveEvaluationUseCase_Factory(daoProvider, itemRepositoryProvider, evaluationServiceProvider, contextProvider);
  }

  /**
   * Builds the use case without touching any provider and without setting its context provider.
   * Callers who use this directly must arrange the context provider themselves.
   */
  public static SaveEvaluationUseCase newInstance(EntryDao dao, ItemRepository itemRepository,
      EvaluationService evaluationService) {
    return new SaveEvaluationUseCase(dao, itemRepository, evaluationService);
  }
}
