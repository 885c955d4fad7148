/*
 * Supplies EntryDao to the dependency graph by calling providesEntryDao on the
 * HeartFailureDatabaseModule stored at construction. get() and the static providesEntryDao take
 * the same path, so code that already holds a module can skip the factory object.
 */
package com.fensalin.heartfailure.core.di;

import com.fensalin.heartfailure.feature.database.dao.EntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HeartFailureDatabaseModule_ProvidesEntryDaoFactory implements Factory<EntryDao> {
  private final HeartFailureDatabaseModule module;

  public HeartFailureDatabaseModule_ProvidesEntryDaoFactory(HeartFailureDatabaseModule module) {
    this.module = module;
  }

  @Override
  public EntryDao get() {
    return providesEntryDao(module);
  }

  public static HeartFailureDatabaseModule_ProvidesEntryDaoFactory create(
      HeartFailureDatabaseModule module) {
    return new HeartFailureDatabaseModule_ProvidesEntryDaoFactory(module);
  }

  public static EntryDao providesEntryDao(HeartFailureDatabaseModule instance) {
    // A null from the module method throws NullPointerException with this message, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(instance.providesEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
