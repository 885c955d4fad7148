/*
 * Fills the viewModelFactory field of a BaseActivity after the activity exists, since Android, not
 * the graph, constructs activities. injectMembers asks its provider for a ViewModelFactory and
 * writes it straight into the field. Code that reads the field before injection runs sees its
 * earlier value.
 */
package com.fensalin.heartfailure.core.platform;

import com.fensalin.heartfailure.core.di.viewmodel.HeartFailureModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<HeartFailureModelFactory.ViewModelFactory> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(
      Provider<HeartFailureModelFactory.ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<HeartFailureModelFactory.ViewModelFactory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaseActivity instance,
      HeartFailureModelFactory.ViewModelFactory viewModelFactory) {
    // Direct field write, so viewModelFactory must not be private, and calling this again
    // overwrites the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
