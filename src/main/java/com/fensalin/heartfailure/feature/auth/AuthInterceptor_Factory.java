/*
 * Creates AuthInterceptor instances for the dependency-injection graph from a Retrofit and a
 * CredentialsDao taken from their providers. create wraps the two providers, and get delegates to
 * newInstance, which is the plain constructor call and can be used without providers.
 */
package com.fensalin.heartfailure.feature.auth;

import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CredentialsDao> credentialsDaoProvider;

  public AuthInterceptor_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CredentialsDao> credentialsDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.credentialsDaoProvider = credentialsDaoProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Both providers are asked again on each call, so whether interceptors share a Retrofit or DAO
    // depends on how those providers are scoped, not on this factory.
    return newInstance(retrofitProvider.get(), credentialsDaoProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CredentialsDao> credentialsDaoProvider) {
    return new AuthInterceptor_Factory(retrofitProvider, credentialsDaoProvider);
  }

  public static AuthInterceptor newInstance(Retrofit retrofit, CredentialsDao credentialsDao) {
    return new AuthInterceptor(retrofit, credentialsDao);
  }
}
