/*
 * Builds InitialViewModel objects for Dagger from a CredentialsDao and a LoadFieldsModelUseCase.
 * Unlike the use-case factories, get() does no member injection after construction, so the view
 * model receives everything through its constructor.
 */
package com.fensalin.heartfailure.feature.initial;

import com.fensalin.heartfailure.feature.auth.LoadFieldsModelUseCase;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialViewModel_Factory implements Factory<InitialViewModel> {
  private final Provider<CredentialsDao> credentialsDaoProvider;

  private final Provider<LoadFieldsModelUseCase> loadFieldsModelUseCaseProvider;

  public InitialViewModel_Factory(Provider<CredentialsDao> credentialsDaoProvider,
      Provider<LoadFieldsModelUseCase> loadFieldsModelUseCaseProvider) {
    this.credentialsDaoProvider = credentialsDaoProvider;
    this.loadFieldsModelUseCaseProvider = loadFieldsModelUseCaseProvider;
  }

  @Override
  public InitialViewModel get() {
    // Both providers are resolved on every call, and newInstance creates a new view model each
    // time.
    return newInstance(credentialsDaoProvider.get(), loadFieldsModelUseCaseProvider.get());
  }

  public static InitialViewModel_Factory create(Provider<CredentialsDao> credentialsDaoProvider,
      Provider<LoadFieldsModelUseCase> loadFieldsModelUseCaseProvider) {
    return new InitialViewModel_Factory(credentialsDaoProvider, loadFieldsModelUseCaseProvider);
  }

  /**
   * Takes resolved dependencies rather than providers, so it can build a view model without going
   * through Dagger.
   */
  public static InitialViewModel newInstance(CredentialsDao credentialsDao,
      LoadFieldsModelUseCase loadFieldsModelUseCase) {
    return new InitialViewModel(credentialsDao, loadFieldsModelUseCase);
  }
}
