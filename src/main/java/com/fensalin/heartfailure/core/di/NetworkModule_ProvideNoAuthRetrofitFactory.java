/*
 * Supplies a Retrofit built by NetworkModule.provideNoAuthRetrofit, which takes no arguments,
 * unlike provideRetrofit, which needs an AuthInterceptor.
 */
package com.fensalin.heartfailure.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideNoAuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideNoAuthRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // get() calls the module method on every call and keeps no copy of the result, so any reuse of
    // one Retrofit instance must come from scoping outside this class.
    return provideNoAuthRetrofit(module);
  }

  public static NetworkModule_ProvideNoAuthRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNoAuthRetrofitFactory(module);
  }

  public static Retrofit provideNoAuthRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideNoAuthRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
