/*
 * Sets the context provider on a LoadFieldsModelUseCase that was built elsewhere. injectMembers
 * takes a new value from the provider on each call and passes it to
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
public final class LoadFieldsModelUseCase_MembersInjector implements MembersInjector<LoadFieldsModelUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public LoadFieldsModelUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LoadFieldsModelUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new LoadFieldsModelUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LoadFieldsModelUseCase instance) {
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
