/*
 * Builds MeasurementViewModel instances. get asks the held provider for a RequestInterface on each
 * call and passes it to newInstance, which just calls the constructor; create wraps a provider,
 * and newInstance works with a ready value.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeasurementViewModel_Factory implements Factory<MeasurementViewModel> {
  // Queried again on each get, so this provider's scoping decides whether the view models share
  // one RequestInterface.
  private final Provider<RequestInterface> mPostApiProvider;

  public MeasurementViewModel_Factory(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  @Override
  public MeasurementViewModel get() {
    return newInstance(mPostApiProvider.get());
  }

  public static MeasurementViewModel_Factory create(
      Provider<RequestInterface> mPostApiProvider) {
    return new MeasurementViewModel_Factory(mPostApiProvider);
  }

  public static MeasurementViewModel newInstance(RequestInterface mPostApi) {
    return new MeasurementViewModel(mPostApi);
  }
}
