/*
 * Supplies ActivityModuleViewModel to Dagger from a single RequestInterface provider. get() asks
 * the provider for a value each time and builds a new view model with it.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModuleViewModel_Factory implements Factory<ActivityModuleViewModel> {
  private final Provider<RequestInterface> mPostApiProvider;

  public ActivityModuleViewModel_Factory(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  @Override
  public ActivityModuleViewModel get() {
    return newInstance(mPostApiProvider.get());
  }

  public static ActivityModuleViewModel_Factory create(Provider<RequestInterface> mPostApiProvider) {
    return new ActivityModuleViewModel_Factory(mPostApiProvider);
  }

  /**
   * Can be used without Dagger to build the view model directly from a RequestInterface.
   */
  public static ActivityModuleViewModel newInstance(RequestInterface mPostApi) {
    return new ActivityModuleViewModel(mPostApi);
  }
}
