/*
 * Injects a context provider into an existing ValidateBioUseCase by delegating to
 * UseCase_MembersInjector. The object must already be constructed before injectMembers is called.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateBioUseCase_MembersInjector implements MembersInjector<ValidateBioUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public ValidateBioUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ValidateBioUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new ValidateBioUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ValidateBioUseCase instance) {
    // The provider is queried on each call, not once in the constructor, so each instance gets
    // whatever the provider returns at that moment.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
