/*
 * Adapts AppModule.app() to Dagger's Factory interface so the component can hand out a Context on
 * demand; each get() calls the module again and nothing is cached here.
 */
package com.fensalin.heartfailure.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_AppFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return app(module);
  }

  public static AppModule_AppFactory create(AppModule module) {
    return new AppModule_AppFactory(module);
  }

  public static Context app(AppModule instance) {
    // A null from app() becomes an immediate NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
