/*
 * Builds a ConfirmEmailUseCase in two steps. First it constructs the use case with an AuthService
 * from its provider, then it passes the new instance and a UseCaseContextProvider to
 * UseCase_MembersInjector.injectContextProvider. create only stores the two providers. newInstance
 * covers the constructor step alone.
 */
package com.fensalin.heartfailure.feature.auth;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmEmailUseCase_Factory implements Factory<ConfirmEmailUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UseCaseContextProvider> contextProvider;

  public ConfirmEmailUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfirmEmailUseCase get() {
    ConfirmEmailUseCase instance = newInstance(authServiceProvider.get());
    // This must follow construction, because the injector needs an existing instance. An object
    // returned by newInstance alone has not had its context provider set by this factory.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    return instance;
  }

  public static ConfirmEmailUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UseCaseContextProvider> contextProvider) {
    return new ConfirmEmailUseCase_Factory(authServiceProvider, contextProvider);
  }

  public static ConfirmEmailUseCase newInstance(AuthService authService) {
    return new ConfirmEmailUseCase(authService);
  }
}
