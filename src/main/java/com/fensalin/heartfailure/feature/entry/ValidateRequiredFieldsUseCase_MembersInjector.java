/*
 * Sets only the context provider on an already built ValidateRequiredFieldsUseCase, via
 * UseCase_MembersInjector. The dao and item repository are constructor dependencies and are left
 * untouched.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateRequiredFieldsUseCase_MembersInjector implements MembersInjector<ValidateRequiredFieldsUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public ValidateRequiredFieldsUseCase_MembersInjector(
      Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ValidateRequiredFieldsUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new ValidateRequiredFieldsUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ValidateRequiredFieldsUseCase instance) {
    // The provider is resolved at injection time, once per injectMembers call, not when this
    // injector is created.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
