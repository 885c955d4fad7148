/*
 * Builds a LogOutUseCase from three dependencies, a CredentialsDao, an AuthInterceptor and an
 * EntryDao, each taken from its own provider on every get call. It then sets the use case's
 * context provider through UseCase_MembersInjector. create only stores the four providers.
 * newInstance is just the three-argument constructor call and skips the context step.
 */
package com.fensalin.heartfailure.feature.auth;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  private final Provider<CredentialsDao> credentialsDaoProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<EntryDao> entryDaoProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public LogOutUseCase_Factory(Provider<CredentialsDao> credentialsDaoProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<EntryDao> entryDaoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.credentialsDaoProvider = credentialsDaoProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.entryDaoProvider = entryDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogOutUseCase get() {
    // The arguments go in the constructor's order: credentials DAO, then interceptor, then entry
    // DAO. Each provider is asked anew, so sharing of these objects depends on the providers'
    // scoping.
    LogOutUseCase instance = newInstance(credentialsDaoProvider.get(), authInterceptorProvider.get(), entryDaoProvider.get());
    // Runs after construction, so the use case already has its context provider before any caller
    // of get receives it.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static LogOutUseCase_Factory create(Provider<CredentialsDao> credentialsDaoProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<EntryDao> entryDaoProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new LogOutUseCase_Factory(credentialsDaoProvider, authInterceptorProvider, entryDaoProvider, contextProvider);
  }

  public static LogOutUseCase newInstance(CredentialsDao credentialsDao,
      AuthInterceptor authInterceptor, EntryDao entryDao) {
    return new LogOutUseCase(credentialsDao, authInterceptor, entryDao);
  }
}
