/*
 * Builds OtherFoodViewModel instances. get asks the held provider for a RequestInterface on every
 * call and passes it to newInstance, which calls the view model constructor directly; create and
 * newInstance let callers skip the instance or the provider.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherFoodViewModel_Factory implements Factory<OtherFoodViewModel> {
  // This is read on every get, so the provider's own scoping decides whether two view models share
  // one RequestInterface.
  private final Provider<RequestInterface> mPostApiProvider;

  public OtherFoodViewModel_Factory(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  @Override
  public OtherFoodViewModel get() {
    return newInstance(mPostApiProvider.get());
  }

  public static OtherFoodViewModel_Factory create(
      Provider<RequestInterface> mPostApiProvider) {
    return new OtherFoodViewModel_Factory(mPostApiProvider);
  }

  public static OtherFoodViewModel newInstance(RequestInterface mPostApi) {
    return new OtherFoodViewModel(mPostApi);
  }
}
