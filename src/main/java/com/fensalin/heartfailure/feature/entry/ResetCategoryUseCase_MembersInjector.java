/*
 * Supplies the context provider to a ResetCategoryUseCase that already exists, by delegating to
 * UseCase_MembersInjector. It sets nothing else, so the constructor dependencies must already be
 * in place.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetCategoryUseCase_MembersInjector implements MembersInjector<ResetCategoryUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public ResetCategoryUseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResetCategoryUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new ResetCategoryUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResetCategoryUseCase instance) {
    // A value is drawn from the provider on each call, so injecting two instances asks the
    // provider twice.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
