/*
 * Creates AuthService instances from the Retrofit supplied by noAuthRetrofitProvider. get asks the
 * provider again each time and passes the result to newInstance, which only calls the constructor.
 */
package com.fensalin.heartfailure.feature.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthService_Factory implements Factory<AuthService> {
  private final Provider<Retrofit> noAuthRetrofitProvider;

  public AuthService_Factory(Provider<Retrofit> noAuthRetrofitProvider) {
    this.noAuthRetrofitProvider = noAuthRetrofitProvider;
  }

  @Override
  public AuthService get() {
    return newInstance(noAuthRetrofitProvider.get());
  }

  public static AuthService_Factory create(Provider<Retrofit> noAuthRetrofitProvider) {
    return new AuthService_Factory(noAuthRetrofitProvider);
  }

  // Static, so a caller that already holds a Retrofit can build the service without a provider.
  public static AuthService newInstance(Retrofit noAuthRetrofit) {
    return new AuthService(noAuthRetrofit);
  }
}
