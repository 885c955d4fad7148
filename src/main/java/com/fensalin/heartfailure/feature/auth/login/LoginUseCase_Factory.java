/*
 * Builds LoginUseCase instances for Dagger. The factory holds one provider per dependency, and get
 * asks each for a value, constructs the use case, then sets the contextProvider field that UseCase
 * declares as lateinit. The order matters: an instance made by newInstance alone has no coroutine
 * contexts, and its first invoke throws UninitializedPropertyAccessException. create and the
 * public constructor are two equivalent ways to make the factory.
 */
package com.fensalin.heartfailure.feature.auth.login;

import android.content.Context;

import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider;
import com.fensalin.heartfailure.core.interactor.UseCase_MembersInjector;
import com.fensalin.heartfailure.feature.auth.AuthService;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;
import com.fensalin.heartfailure.feature.model.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<CredentialsDao> credentialsDaoProvider;

  private final Provider<Context> contextProvider;

  // Supplies the UseCaseContextProvider holding the coroutine contexts, not the Android Context
  // that contextProvider gives.
  private final Provider<UseCaseContextProvider> contextProvider2;

  public LoginUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<CredentialsDao> credentialsDaoProvider, Provider<Context> contextProvider,
      Provider<UseCaseContextProvider> contextProvider2) {
    this.authServiceProvider = authServiceProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.credentialsDaoProvider = credentialsDaoProvider;
    this.contextProvider = contextProvider;
    this.contextProvider2 = contextProvider2;
  }

  @Override
  public LoginUseCase get() {
    // The arguments must follow LoginUseCase's constructor order: auth service, item repository,
    // credentials dao, then Android context.
    LoginUseCase instance = newInstance(authServiceProvider.get(), itemRepositoryProvider.get(), credentialsDaoProvider.get(), contextProvider.get());
    // Field injection has to follow construction; without this line the use case cannot run.
    UseCase_MembersInjector.injectContextProvider(instance, contextProvider2.get());
    return instance;
  }

  public static LoginUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<CredentialsDao> credentialsDaoProvider, Provider<Context> contextProvider,
      Provider<UseCaseContextProvider> contextProvider2) {
    return new LoginUseCase_Factory(authServiceProvider, itemRepositoryProvider, credentialsDaoProvider, contextProvider, contextProvider2);
  }

  // Constructs only; a caller using this directly must set contextProvider itself.
  public static LoginUseCase newInstance(AuthService authService, ItemRepository itemRepository,
      CredentialsDao credentialsDao, Context context) {
    return new LoginUseCase(authService, itemRepository, credentialsDao, context);
  }
}
