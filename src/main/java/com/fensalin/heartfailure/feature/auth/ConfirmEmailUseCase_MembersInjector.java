/*
 * Sets the context provider on a ConfirmEmailUseCase that was built elsewhere. injectMembers takes
 * a new value from the provider on each call and hands it to
 * UseCase_MembersInjector.injectContextProvider, the same step the matching factory runs after the
 * constructor.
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
public final class ConfirmEmailUseCase_MembersInjector implements MembersInjector<ConfirmEmailUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public ConfirmEmailUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ConfirmEmailUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new ConfirmEmailUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ConfirmEmailUseCase instance) {
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
