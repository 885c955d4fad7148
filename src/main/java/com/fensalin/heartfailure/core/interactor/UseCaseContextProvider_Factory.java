/*
 * Supplies UseCaseContextProvider through its no-argument constructor. Having no dependencies, it
 * shares one factory object among all callers of create().
 */
package com.fensalin.heartfailure.core.interactor;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UseCaseContextProvider_Factory implements Factory<UseCaseContextProvider> {
  @Override
  public UseCaseContextProvider get() {
    // Only the factory object is shared; each get() still constructs a fresh
    // UseCaseContextProvider.
    return newInstance();
  }

  public static UseCaseContextProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UseCaseContextProvider newInstance() {
    return new UseCaseContextProvider();
  }

  // The holder class is initialised on the first access to INSTANCE, so the shared factory is
  // created lazily and once, with JVM class initialisation making that thread-safe.
  private static final class InstanceHolder {
    @SuppressWarnings("InlineMeSuggester")
    private static final UseCaseContextProvider_Factory INSTANCE = new UseCaseContextProvider_Factory();
  }
}
