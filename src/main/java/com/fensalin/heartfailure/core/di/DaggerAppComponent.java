/*
 * Builds the app's object graph. The constructor wires one Provider per dependency from three
 * modules, and each inject method uses that graph to give an activity or fragment its view-model
 * factory. Providers wrapped in DoubleCheck create their object once per component and return it
 * afterwards, so the DAOs, Retrofit clients, services, repository and factory are shared, while
 * use cases and view models are built fresh on every get(). Data moves from the modules through
 * DAOs and Retrofit services into use cases, then into five view models collected in a class-keyed
 * map handed to the single view-model factory. A component can only be obtained through Builder,
 * which requires all three modules.
 */
package com.fensalin.heartfailure.core.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureModelFactory;
import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureModelFactory_ViewModelFactory_Factory;
import com.fensalin.heartfailure.core.interactor.UseCaseContextProvider_Factory;
import com.fensalin.heartfailure.core.platform.BaseActivity_MembersInjector;
import com.fensalin.heartfailure.core.platform.BaseFragment_MembersInjector;
import com.fensalin.heartfailure.feature.AndroidApplication;
import com.fensalin.heartfailure.feature.HomeActivity;
import com.fensalin.heartfailure.feature.about.AboutFragment;
import com.fensalin.heartfailure.feature.about.PoliciesFragment;
import com.fensalin.heartfailure.feature.auth.AuthActivity;
import com.fensalin.heartfailure.feature.auth.AuthInterceptor;
import com.fensalin.heartfailure.feature.auth.AuthService;
import com.fensalin.heartfailure.feature.auth.AuthService_Factory;
import com.fensalin.heartfailure.feature.auth.LoadFieldsModelUseCase;
import com.fensalin.heartfailure.feature.auth.LoadFieldsModelUseCase_Factory;
import com.fensalin.heartfailure.feature.auth.LogOutUseCase;
import com.fensalin.heartfailure.feature.auth.LogOutUseCase_Factory;
import com.fensalin.heartfailure.feature.auth.login.LoginFragment;
import com.fensalin.heartfailure.feature.auth.login.LoginUseCase;
import com.fensalin.heartfailure.feature.auth.login.LoginUseCase_Factory;
import com.fensalin.heartfailure.feature.auth.login.LoginViewModel;
import com.fensalin.heartfailure.feature.auth.login.LoginViewModel_Factory;
import com.fensalin.heartfailure.feature.auth.register.RegisterUseCase;
import com.fensalin.heartfailure.feature.auth.register.RegisterUseCase_Factory;
import com.fensalin.heartfailure.feature.auth.register.RegisterViewModel;
import com.fensalin.heartfailure.feature.auth.register.RegisterViewModel_Factory;
import com.fensalin.heartfailure.feature.auth.register.SignUpFragment;
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao;
import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.entry.BioFragment;
import com.fensalin.heartfailure.feature.entry.CategoryPickerFragment;
import com.fensalin.heartfailure.feature.entry.CheckIfEntriesExistUseCase;
import com.fensalin.heartfailure.feature.entry.CheckIfEntriesExistUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.ComputeEvaluationUseCase;
import com.fensalin.heartfailure.feature.entry.ComputeEvaluationUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.ComputedEvaluationFragment;
import com.fensalin.heartfailure.feature.entry.DraftFragment;
import com.fensalin.heartfailure.feature.entry.EntryViewModel;
import com.fensalin.heartfailure.feature.entry.EntryViewModel_Factory;
import com.fensalin.heartfailure.feature.entry.EvaluationFragment;
import com.fensalin.heartfailure.feature.entry.GetNameGenderAndAgeUseCase;
import com.fensalin.heartfailure.feature.entry.GetNameGenderAndAgeUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.ResetCategoryUseCase;
import com.fensalin.heartfailure.feature.entry.ResetCategoryUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.SaveEvaluationUseCase;
import com.fensalin.heartfailure.feature.entry.SaveEvaluationUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.ValidateBioUseCase;
import com.fensalin.heartfailure.feature.entry.ValidateBioUseCase_Factory;
import com.fensalin.heartfailure.feature.entry.ValidateRequiredFieldsUseCase;
import com.fensalin.heartfailure.feature.entry.ValidateRequiredFieldsUseCase_Factory;
import com.fensalin.heartfailure.feature.initial.InitialViewModel;
import com.fensalin.heartfailure.feature.initial.InitialViewModel_Factory;
import com.fensalin.heartfailure.feature.initial.SplashActivity;
import com.fensalin.heartfailure.feature.model.IsHMSEntrySelectedUseCase;
import com.fensalin.heartfailure.feature.model.IsHMSEntrySelectedUseCase_Factory;
import com.fensalin.heartfailure.feature.model.ItemRepository;
import com.fensalin.heartfailure.feature.model.ItemRepository_Factory;
import com.fensalin.heartfailure.feature.model.UpdateFieldEntryUseCase;
import com.fensalin.heartfailure.feature.model.UpdateFieldEntryUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.DeleteAllEntriesUseCase;
import com.fensalin.heartfailure.feature.saved.DeleteAllEntriesUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.DeleteSavedEvaluationUseCase;
import com.fensalin.heartfailure.feature.saved.DeleteSavedEvaluationUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.EvaluationService;
import com.fensalin.heartfailure.feature.saved.EvaluationService_Factory;
import com.fensalin.heartfailure.feature.saved.GetUserEmailUseCase;
import com.fensalin.heartfailure.feature.saved.GetUserEmailUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.HomeViewModel;
import com.fensalin.heartfailure.feature.saved.HomeViewModel_Factory;
import com.fensalin.heartfailure.feature.saved.RetrieveEvaluationsUseCase;
import com.fensalin.heartfailure.feature.saved.RetrieveEvaluationsUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.RetrieveSingleEvaluationUseCase;
import com.fensalin.heartfailure.feature.saved.RetrieveSingleEvaluationUseCase_Factory;
import com.fensalin.heartfailure.feature.saved.SavedEvaluationListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Unauthenticated Retrofit client, memoized; only AuthService draws on it, while
  // EvaluationService uses provideRetrofitProvider, which is built with the auth interceptor.
  private Provider<Retrofit> provideNoAuthRetrofitProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<ItemRepository> itemRepositoryProvider;

  private Provider<CredentialsDao> providesCredentialsDaoProvider;

  private Provider<LoadFieldsModelUseCase> loadFieldsModelUseCaseProvider;

  private Provider<InitialViewModel> initialViewModelProvider;

  // Not memoized, so every get() calls AppModule.app() again; the use cases and HomeViewModel that
  // take a Context receive whatever that call returns.
  private Provider<Context> appProvider;

  private Provider<LoginUseCase> loginUseCaseProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<RegisterUseCase> registerUseCaseProvider;

  private Provider<RegisterViewModel> registerViewModelProvider;

  // Authenticated client; initialize assigns it only after providesAuthInterceptorProvider, even
  // though it is declared before it.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AuthInterceptor> providesAuthInterceptorProvider;

  private Provider<EvaluationService> evaluationServiceProvider;

  private Provider<RetrieveEvaluationsUseCase> retrieveEvaluationsUseCaseProvider;

  private Provider<RetrieveSingleEvaluationUseCase> retrieveSingleEvaluationUseCaseProvider;

  private Provider<DeleteSavedEvaluationUseCase> deleteSavedEvaluationUseCaseProvider;

  private Provider<EntryDao> providesEntryDaoProvider;

  private Provider<LogOutUseCase> logOutUseCaseProvider;

  private Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  private Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider;

  private Provider<CheckIfEntriesExistUseCase> checkIfEntriesExistUseCaseProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<UpdateFieldEntryUseCase> updateFieldEntryUseCaseProvider;

  private Provider<GetNameGenderAndAgeUseCase> getNameGenderAndAgeUseCaseProvider;

  private Provider<ComputeEvaluationUseCase> computeEvaluationUseCaseProvider;

  private Provider<SaveEvaluationUseCase> saveEvaluationUseCaseProvider;

  private Provider<ValidateBioUseCase> validateBioUseCaseProvider;

  private Provider<ValidateRequiredFieldsUseCase> validateRequiredFieldsUseCaseProvider;

  private Provider<IsHMSEntrySelectedUseCase> isHMSEntrySelectedUseCaseProvider;

  private Provider<ResetCategoryUseCase> resetCategoryUseCaseProvider;

  private Provider<EntryViewModel> entryViewModelProvider;

  // Maps each of the five view model classes to the provider that builds it; building the map
  // stores the providers and does not construct any view model.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized, so every activity and fragment injected by this component receives the same factory
  // instance.
  private Provider<HeartFailureModelFactory.ViewModelFactory> viewModelFactoryProvider;

  // Private, so a component can only come from Builder.build(), which has already checked that all
  // three modules are non-null.
  private DaggerAppComponent(AppModule appModule, NetworkModule networkModule,
      HeartFailureDatabaseModule heartFailureDatabaseModule) {

    // All provider fields are set here, before any inject call can run, so inject never reads a
    // null provider.
    initialize(appModule, networkModule, heartFailureDatabaseModule);

  }

  // Each builder yields an independent component; memoized objects are single per component, so
  // two built components hold two of each DAO, client and service.
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModule, final NetworkModule networkModule,
      final HeartFailureDatabaseModule heartFailureDatabaseModule) {
    // Order matters throughout this method: each create() call captures the provider field's
    // current value, so a provider must be assigned before any later line passes it on. Moving a
    // line above its dependency would hand a null provider to that factory.
    this.provideNoAuthRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideNoAuthRetrofitFactory.create(networkModule));
    // AuthService and ItemRepository are memoized on top of the no-auth client, so one repository
    // instance is shared by every use case and by EntryViewModel below.
    this.authServiceProvider = DoubleCheck.provider(AuthService_Factory.create(provideNoAuthRetrofitProvider));
    this.itemRepositoryProvider = DoubleCheck.provider(ItemRepository_Factory.create(authServiceProvider));
    // Credentials DAO, memoized; InitialViewModel, login, the auth interceptor, logout, email
    // lookup and evaluation computation all receive this one instance.
    this.providesCredentialsDaoProvider = DoubleCheck.provider(HeartFailureDatabaseModule_ProvidesCredentialsDaoFactory.create(heartFailureDatabaseModule));
    // Use-case providers are not memoized, so each get() builds a new use case around the shared
    // singletons. Each use case also gets its provider from a separate
    // UseCaseContextProvider_Factory.create() call.
    this.loadFieldsModelUseCaseProvider = LoadFieldsModelUseCase_Factory.create(itemRepositoryProvider, UseCaseContextProvider_Factory.create());
    this.initialViewModelProvider = InitialViewModel_Factory.create(providesCredentialsDaoProvider, loadFieldsModelUseCaseProvider);
    this.appProvider = AppModule_AppFactory.create(appModule);
    this.loginUseCaseProvider = LoginUseCase_Factory.create(authServiceProvider, itemRepositoryProvider, providesCredentialsDaoProvider, appProvider, UseCaseContextProvider_Factory.create());
    this.loginViewModelProvider = LoginViewModel_Factory.create(loginUseCaseProvider);
    this.registerUseCaseProvider = RegisterUseCase_Factory.create(authServiceProvider, appProvider, UseCaseContextProvider_Factory.create());
    this.registerViewModelProvider = RegisterViewModel_Factory.create(registerUseCaseProvider);
    // The interceptor depends on the credentials DAO, so that provider must be assigned first.
    // Because the interceptor is memoized, the instance inside the authenticated Retrofit client
    // is the same one later handed to LogOutUseCase.
    this.providesAuthInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesAuthInterceptorFactory.create(networkModule, providesCredentialsDaoProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, providesAuthInterceptorProvider));
    // EvaluationService sits on the authenticated client and is shared by the retrieve, delete,
    // compute and save use cases.
    this.evaluationServiceProvider = DoubleCheck.provider(EvaluationService_Factory.create(provideRetrofitProvider));
    this.retrieveEvaluationsUseCaseProvider = RetrieveEvaluationsUseCase_Factory.create(evaluationServiceProvider, UseCaseContextProvider_Factory.create());
    this.retrieveSingleEvaluationUseCaseProvider = RetrieveSingleEvaluationUseCase_Factory.create(evaluationServiceProvider, UseCaseContextProvider_Factory.create());
    this.deleteSavedEvaluationUseCaseProvider = DeleteSavedEvaluationUseCase_Factory.create(evaluationServiceProvider, UseCaseContextProvider_Factory.create());
    // Entry DAO, memoized; HomeViewModel and EntryViewModel receive it directly as well as through
    // their use cases.
    this.providesEntryDaoProvider = DoubleCheck.provider(HeartFailureDatabaseModule_ProvidesEntryDaoFactory.create(heartFailureDatabaseModule));
    // LogOutUseCase takes the credentials DAO, the memoized interceptor and the entry DAO, so any
    // state it changes in them is seen by every other holder of those same instances.
    this.logOutUseCaseProvider = LogOutUseCase_Factory.create(providesCredentialsDaoProvider, providesAuthInterceptorProvider, providesEntryDaoProvider, UseCaseContextProvider_Factory.create());
    this.getUserEmailUseCaseProvider = GetUserEmailUseCase_Factory.create(providesCredentialsDaoProvider, UseCaseContextProvider_Factory.create());
    this.deleteAllEntriesUseCaseProvider = DeleteAllEntriesUseCase_Factory.create(providesEntryDaoProvider, UseCaseContextProvider_Factory.create());
    this.checkIfEntriesExistUseCaseProvider = CheckIfEntriesExistUseCase_Factory.create(providesEntryDaoProvider, UseCaseContextProvider_Factory.create());
    // Example of the split: two HomeViewModel instances from this provider hold distinct use-case
    // objects but the same EntryDao, EvaluationService and CredentialsDao underneath.
    this.homeViewModelProvider = HomeViewModel_Factory.create(retrieveEvaluationsUseCaseProvider, retrieveSingleEvaluationUseCaseProvider, deleteSavedEvaluationUseCaseProvider, logOutUseCaseProvider, getUserEmailUseCaseProvider, deleteAllEntriesUseCaseProvider, providesEntryDaoProvider, checkIfEntriesExistUseCaseProvider, appProvider);
    this.updateFieldEntryUseCaseProvider = UpdateFieldEntryUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, UseCaseContextProvider_Factory.create());
    this.getNameGenderAndAgeUseCaseProvider = GetNameGenderAndAgeUseCase_Factory.create(providesEntryDaoProvider, UseCaseContextProvider_Factory.create());
    // ComputeEvaluationUseCase is the only use case here that reaches the entry DAO, the
    // credentials DAO, the repository and the evaluation service together.
    this.computeEvaluationUseCaseProvider = ComputeEvaluationUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, evaluationServiceProvider, providesCredentialsDaoProvider, UseCaseContextProvider_Factory.create());
    this.saveEvaluationUseCaseProvider = SaveEvaluationUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, evaluationServiceProvider, UseCaseContextProvider_Factory.create());
    this.validateBioUseCaseProvider = ValidateBioUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, UseCaseContextProvider_Factory.create());
    this.validateRequiredFieldsUseCaseProvider = ValidateRequiredFieldsUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, UseCaseContextProvider_Factory.create());
    this.isHMSEntrySelectedUseCaseProvider = IsHMSEntrySelectedUseCase_Factory.create(providesEntryDaoProvider, itemRepositoryProvider, UseCaseContextProvider_Factory.create());
    this.resetCategoryUseCaseProvider = ResetCategoryUseCase_Factory.create(providesEntryDaoProvider, UseCaseContextProvider_Factory.create());
    // EntryViewModel takes eleven providers. DeleteAllEntriesUseCase is also given to
    // HomeViewModel, but each view model gets its own instance because that provider is not
    // memoized.
    this.entryViewModelProvider = EntryViewModel_Factory.create(itemRepositoryProvider, updateFieldEntryUseCaseProvider, getNameGenderAndAgeUseCaseProvider, computeEvaluationUseCaseProvider, saveEvaluationUseCaseProvider, validateBioUseCaseProvider, validateRequiredFieldsUseCaseProvider, deleteAllEntriesUseCaseProvider, isHMSEntrySelectedUseCaseProvider, resetCategoryUseCaseProvider, providesEntryDaoProvider);
    // builder(5) matches the five put() calls. The raw Provider casts let providers of specific
    // view model types fit the map's Provider<ViewModel> value type.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(InitialViewModel.class, (Provider) initialViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(RegisterViewModel.class, (Provider) registerViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(EntryViewModel.class, (Provider) entryViewModelProvider).build();
    // Assigned last because it needs the finished map provider.
    this.viewModelFactoryProvider = DoubleCheck.provider(HeartFailureModelFactory_ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Every activity and fragment inject method comes down to one step: setting the view-model
  // factory through the base-class injector. The first such call lazily creates the memoized
  // factory.
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(AuthActivity authActivity) {
    injectAuthActivity(authActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(SavedEvaluationListFragment savedEvaluationListFragment) {
    injectSavedEvaluationListFragment(savedEvaluationListFragment);
  }

  @Override
  public void inject(BioFragment bioFragment) {
    injectBioFragment(bioFragment);
  }

  @Override
  public void inject(EvaluationFragment evaluationFragment) {
    injectEvaluationFragment(evaluationFragment);
  }

  @Override
  public void inject(DraftFragment draftFragment) {
    injectDraftFragment(draftFragment);
  }

  @Override
  public void inject(CategoryPickerFragment categoryPickerFragment) {
    injectCategoryPickerFragment(categoryPickerFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(PoliciesFragment policiesFragment) {
    injectPoliciesFragment(policiesFragment);
  }

  @Override
  public void inject(ComputedEvaluationFragment computedEvaluationFragment) {
    injectComputedEvaluationFragment(computedEvaluationFragment);
  }

  // Empty body, so the application object receives no fields from this component.
  @Override
  public void inject(AndroidApplication application) {
  }

  // Sets the factory and returns the same instance it was given; the public inject methods ignore
  // that return value.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Fragments go through BaseFragment_MembersInjector rather than the activity injector, but they
  // receive the identical memoized factory.
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SavedEvaluationListFragment injectSavedEvaluationListFragment(
      SavedEvaluationListFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BioFragment injectBioFragment(BioFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private EvaluationFragment injectEvaluationFragment(EvaluationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DraftFragment injectDraftFragment(DraftFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CategoryPickerFragment injectCategoryPickerFragment(CategoryPickerFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PoliciesFragment injectPoliciesFragment(PoliciesFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ComputedEvaluationFragment injectComputedEvaluationFragment(
      ComputedEvaluationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Collects the three modules. Setters may be called in any order and more than once, and the
  // last value wins.
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private HeartFailureDatabaseModule heartFailureDatabaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException here, so a null module is rejected at the setter
      // rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder heartFailureDatabaseModule(
        HeartFailureDatabaseModule heartFailureDatabaseModule) {
      this.heartFailureDatabaseModule = Preconditions.checkNotNull(heartFailureDatabaseModule);
      return this;
    }

    /**
     * Each missing module makes build() throw an IllegalStateException naming that module class.
     * The checks run in the listed order, so the first unset module is the one reported. Every
     * successful call returns a new component with its own memoized objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(heartFailureDatabaseModule, HeartFailureDatabaseModule.class);
      return new DaggerAppComponent(appModule, networkModule, heartFailureDatabaseModule);
    }
  }
}
