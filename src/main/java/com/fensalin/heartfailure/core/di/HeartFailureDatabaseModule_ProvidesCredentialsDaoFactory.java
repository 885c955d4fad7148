/*
 * Wraps HeartFailureDatabaseModule.providesCredentialsDao() as a Dagger Factory. Each get() calls
 * the module again, so any single-instance behaviour comes from the caller; DaggerAppComponent
 * wraps this factory in DoubleCheck.
 */
package com.fensalin.heartfailure.core.di;

import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeartFailureDatabaseModule_ProvidesCredentialsDaoFactory implements Factory<CredentialsDao> {
  private final HeartFailureDatabaseModule module;

  public HeartFailureDatabaseModule_ProvidesCredentialsDaoFactory(HeartFailureDatabaseModule module) {
    this.module = module;
  }

  @Override
  public CredentialsDao get() {
    return providesCredentialsDao(module);
  }

  public static HeartFailureDatabaseModule_ProvidesCredentialsDaoFactory create(
      HeartFailureDatabaseModule module) {
    return new HeartFailureDatabaseModule_ProvidesCredentialsDaoFactory(module);
  }

  public static CredentialsDao providesCredentialsDao(HeartFailureDatabaseModule instance) {
    // A null from the module becomes an immediate NullPointerException with this message, instead
    // of a null DAO reaching injected classes.
    return Preconditions.checkNotNull(instance.providesCredentialsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
