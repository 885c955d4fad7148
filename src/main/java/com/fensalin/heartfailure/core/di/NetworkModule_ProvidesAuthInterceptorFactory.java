/*
 * Produces the AuthInterceptor binding by passing a CredentialsDao to
 * NetworkModule.providesAuthInterceptor. Its output is the AuthInterceptor type that
 * NetworkModule_ProvideRetrofitFactory asks its provider for, so when the two are wired together,
 * the chain runs CredentialsDao, then AuthInterceptor, then Retrofit.
 */
package com.fensalin.heartfailure.core.di;

import com.fensalin.heartfailure.feature.auth.AuthInterceptor;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  // Read only inside get(), so each interceptor is built with whatever CredentialsDao the provider
  // returns at that moment.
  private final Provider<CredentialsDao> credentialsDaoProvider;

  public NetworkModule_ProvidesAuthInterceptorFactory(NetworkModule module,
      Provider<CredentialsDao> credentialsDaoProvider) {
    this.module = module;
    this.credentialsDaoProvider = credentialsDaoProvider;
  }

  @Override
  public AuthInterceptor get() {
    return providesAuthInterceptor(module, credentialsDaoProvider.get());
  }

  public static NetworkModule_ProvidesAuthInterceptorFactory create(NetworkModule module,
      Provider<CredentialsDao> credentialsDaoProvider) {
    return new NetworkModule_ProvidesAuthInterceptorFactory(module, credentialsDaoProvider);
  }

  public static AuthInterceptor providesAuthInterceptor(NetworkModule instance,
      CredentialsDao credentialsDao) {
    // If the module returns null, this throws NullPointerException, so an AuthInterceptor obtained
    // here is never null.
    return Preconditions.checkNotNull(instance.providesAuthInterceptor(credentialsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
