/*
 * Injects the contextProvider field of a UseCase that already exists, for any Type and Params.
 * injectMembers pulls a UseCaseContextProvider from its provider and writes it directly into the
 * field, so the field must stay accessible from this package.
 */
package com.fensalin.heartfailure.core.interactor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UseCase_MembersInjector<Type, Params> implements MembersInjector<UseCase<Type, Params>> {
  private final Provider<UseCaseContextProvider> contextProvider;

  public UseCase_MembersInjector(Provider<UseCaseContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static <Type, Params> MembersInjector<UseCase<Type, Params>> create(
      Provider<UseCaseContextProvider> contextProvider) {
    return new UseCase_MembersInjector<Type, Params>(contextProvider);
  }

  @Override
  public void injectMembers(UseCase<Type, Params> instance) {
    injectContextProvider(instance, contextProvider.get());
  }

  public static <Type, Params> void injectContextProvider(UseCase<Type, Params> instance,
      UseCaseContextProvider contextProvider) {
    // Plain assignment, so a second injection replaces the provider set by the first.
    instance.contextProvider = contextProvider;
  }
}
