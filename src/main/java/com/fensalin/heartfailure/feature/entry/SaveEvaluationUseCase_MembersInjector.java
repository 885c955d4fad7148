/*
 * Sets the context provider on an already constructed SaveEvaluationUseCase through
 * UseCase_MembersInjector. This is the same step the matching factory runs after construction.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveEvaluationUseCase_MembersInjector implements MembersInjector<SaveEvaluationUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public SaveEvaluationUseCase_MembersInjector(
      Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SaveEvaluationUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new SaveEvaluationUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SaveEvaluationUseCase instance) {
    // Only the context provider is injected here; the dao, repository and evaluation service come
    // solely from the constructor.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
