/*
 * Supplies a ComputeEvaluationUseCase with its context provider once the object exists. The
 * Provider passed to create is held, and each injectMembers call passes its current value to the
 * shared UseCase injector.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComputeEvaluationUseCase_MembersInjector implements MembersInjector<ComputeEvaluationUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public ComputeEvaluationUseCase_MembersInjector(
      Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ComputeEvaluationUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new ComputeEvaluationUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ComputeEvaluationUseCase instance) {
    // The value is fetched per call, not cached in this injector, so a fresh or scoped instance
    // follows whatever the Provider is bound to.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
