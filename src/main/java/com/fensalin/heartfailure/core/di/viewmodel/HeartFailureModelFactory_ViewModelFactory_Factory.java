/*
 * Builds HeartFailureModelFactory.ViewModelFactory from a map that pairs each ViewModel class with
 * a provider of instances. get() resolves the map provider once per call and passes the map
 * straight to the constructor. newInstance lets callers that already hold the map skip the
 * provider step.
 */
package com.fensalin.heartfailure.core.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HeartFailureModelFactory_ViewModelFactory_Factory implements Factory<HeartFailureModelFactory.ViewModelFactory> {
  // The map's values are providers, not ViewModel instances, so handing the map over builds no
  // ViewModel until one of those providers is asked.
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public HeartFailureModelFactory_ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public HeartFailureModelFactory.ViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }

  public static HeartFailureModelFactory_ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new HeartFailureModelFactory_ViewModelFactory_Factory(viewModelsProvider);
  }

  public static HeartFailureModelFactory.ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // No null check is made here, unlike the module-backed factories, because a constructor call
    // cannot return null.
    return new HeartFailureModelFactory.ViewModelFactory(viewModels);
  }
}
