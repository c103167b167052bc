/*
 * Builds MorePageViewModel instances. get asks the held provider for a RequestInterface each time
 * and passes it to newInstance, which calls the constructor; create only wraps a provider.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MorePageViewModel_Factory implements Factory<MorePageViewModel> {
  private final Provider<RequestInterface> mPostApiProvider;

  public MorePageViewModel_Factory(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  @Override
  public MorePageViewModel get() {
    // No value is cached, so every call returns a separate view model.
    return newInstance(mPostApiProvider.get());
  }

  public static MorePageViewModel_Factory create(Provider<RequestInterface> mPostApiProvider) {
    return new MorePageViewModel_Factory(mPostApiProvider);
  }

  public static MorePageViewModel newInstance(RequestInterface mPostApi) {
    return new MorePageViewModel(mPostApi);
  }
}
