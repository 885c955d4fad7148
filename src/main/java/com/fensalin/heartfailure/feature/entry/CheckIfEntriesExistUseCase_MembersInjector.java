/*
 * Fills the context provider of a CheckIfEntriesExistUseCase after it is constructed. create wraps
 * a Provider, and injectMembers takes a value from it and passes it to the shared UseCase
 * injector.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckIfEntriesExistUseCase_MembersInjector implements MembersInjector<CheckIfEntriesExistUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public CheckIfEntriesExistUseCase_MembersInjector(
      Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CheckIfEntriesExistUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new CheckIfEntriesExistUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CheckIfEntriesExistUseCase instance) {
    // get is called on every injection rather than once, so the Provider's own scoping decides
    // whether use cases share a context provider.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
