/*
 * Builds the authenticated Retrofit binding. On each get() it first pulls an AuthInterceptor from
 * its provider and then passes it to NetworkModule.provideRetrofit. Construction only stores the
 * two references, so the interceptor is not resolved until a Retrofit is actually requested.
 */
package com.fensalin.heartfailure.core.di;

import com.fensalin.heartfailure.feature.auth.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The order matters: the interceptor must exist before provideRetrofit can use it, so it is
    // fetched first and then passed in.
    return provideRetrofit(module, authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, authInterceptorProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      AuthInterceptor authInterceptor) {
    // A null Retrofit from the module fails here with NullPointerException instead of being passed
    // on to callers.
    return Preconditions.checkNotNull(instance.provideRetrofit(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
