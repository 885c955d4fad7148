/*
 * Supplies the context provider to GetNameGenderAndAgeUseCase objects that already exist. It
 * stores the provider and, on each injectMembers call, reads a current value and hands it to
 * UseCase_MembersInjector, the same step the factory performs after construction.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetNameGenderAndAgeUseCase_MembersInjector implements MembersInjector<GetNameGenderAndAgeUseCase> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public GetNameGenderAndAgeUseCase_MembersInjector(
      Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GetNameGenderAndAgeUseCase> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new GetNameGenderAndAgeUseCase_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(GetNameGenderAndAgeUseCase instance) {
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider.get());
  }
}
