/*
 * Builds RegisterUseCase for Dagger from an auth service and an Android context, then injects the
 * coroutine context holder into the lateinit field that UseCase declares. get must keep that
 * order, since invoke reads that field at once.
 */
package com.fensalin.heartfailure.feature.auth.register;

import android.content.Context;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.auth.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<Context> contextProvider;

  // This one gives the coroutine-context holder, which is separate from the Android Context
  // provider above.
  private final Provider<UseCaseContextProvider> contextProvider2;

  public RegisterUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider, Provider<UseCaseContextProvider> contextProvider2) {
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
    this.contextProvider2 = contextProvider2;
  }

  @Override
  public RegisterUseCase get() {
    RegisterUseCase instance = newInstance(authServiceProvider.get(), contextProvider.get());
    // Without this call, contextProvider stays unset and the first invoke throws
    // UninitializedPropertyAccessException.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider2.get());
    return instance;
  }

  public static RegisterUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider, Provider<UseCaseContextProvider> contextProvider2) {
    return new RegisterUseCase_Factory(authServiceProvider, contextProvider, contextProvider2);
  }

  // Builds the use case without field injection, so contextProvider is still unset on the result.
  public static RegisterUseCase newInstance(AuthService authService, Context context) {
    return new RegisterUseCase(authService, context);
  }
}
