/*
 * Dagger factory for ComputeEvaluationUseCase. get creates the use case from four constructor
 * dependencies: the entry DAO, item repository, evaluation service and credentials DAO. It then
 * sets the shared UseCaseContextProvider through member injection. Both steps read their
 * dependencies from the providers passed in at creation.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.model.ItemRepository;
import com.fensalin.heartfailure.feature.saved.EvaluationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComputeEvaluationUseCase_Factory implements Factory<ComputeEvaluationUseCase> {
  private final Provider<EntryDao> daoProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<EvaluationService> evaluationServiceProvider;

  private final Provider<CredentialsDao> credentialsDaoProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  /**
   * The parameter order must match create and the constructor argument order used in newInstance,
   * since dependencies are passed by position.
   */
  public ComputeEvaluationUseCase_Factory(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<EvaluationService> evaluationServiceProvider,
      Provider<CredentialsDao> credentialsDaoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.daoProvider = daoProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.evaluationServiceProvider = evaluationServiceProvider;
    this.credentialsDaoProvider = credentialsDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComputeEvaluationUseCase get() {
    // Asks each provider for a value on every call, in constructor order, so each call yields a
    // separate use case object.
    ComputeEvaluationUseCase instance = newInstance(daoProvider.get(), itemRepositoryProvider.get(), evaluationServiceProvider.get(), credentialsDaoProvider.get());
    // Runs after the constructor has returned, so the context provider is not available to code
    // run during construction.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the five providers in a new factory instance, unchanged.
   */
  public static ComputeEvaluationUseCase_Factory create(Provider<EntryDao> daoProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<EvaluationService> evaluationServiceProvider,
      Provider<CredentialsDao> credentialsDaoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new ComputeEvaluationUseCase_Factory(daoProvider, itemRepositoryProvider, evaluationServiceProvider, credentialsDaoProvider, contextProvider);
  }

  /**
   * Builds the use case without its context provider; callers that use this directly must call
   * injectContextProvider themselves before the use case needs it.
   */
  public static ComputeEvaluationUseCase newInstance(EntryDao dao, ItemRepository itemRepository,
      EvaluationService evaluationService, CredentialsDao credentialsDao) {
    return new ComputeEvaluationUseCase(dao, itemRepository, evaluationService, credentialsDao);
  }
}
