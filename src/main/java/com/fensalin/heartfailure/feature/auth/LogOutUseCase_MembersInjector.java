/*
 * Sets the context provider on a LogOutUseCase that was built elsewhere. injectMembers takes a new
 * value from the provider on each call and hands it to
 * UseCase_MembersInjector.injectContextProvider, the same step the matching factory performs after
 * the constructor.
 */
package com.fensalin.heartfailure.feature.auth;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogOutUseCase_MembersInjector implements MembersInjector<LogOutUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public LogOutUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LogOutUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new LogOutUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LogOutUseCase instance) {
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
