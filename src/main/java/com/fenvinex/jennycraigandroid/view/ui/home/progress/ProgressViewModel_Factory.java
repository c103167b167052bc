/*
 * Supplies ProgressViewModel to Dagger. It keeps providers for the request interface, TimeApi and
 * MenuServiceImpl, and get() pulls one value from each and hands them to the constructor through
 * newInstance.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressViewModel_Factory implements Factory<ProgressViewModel> {
  private final Provider<RequestInterface> mPostApiProvider;

  private final Provider<TimeApi> timeApiProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  public ProgressViewModel_Factory(Provider<RequestInterface> mPostApiProvider, Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.mPostApiProvider = mPostApiProvider;
    this.timeApiProvider = timeApiProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  @Override
  public ProgressViewModel get() {
    // Nothing is cached here: two get() calls build two separate view models.
    return newInstance(mPostApiProvider.get(), timeApiProvider.get(), menuServiceImplProvider.get());
  }

  public static ProgressViewModel_Factory create(Provider<RequestInterface> mPostApiProvider, Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new ProgressViewModel_Factory(mPostApiProvider, timeApiProvider, menuServiceImplProvider);
  }

  /**
   * Arguments are positional and follow the constructor's order: RequestInterface, TimeApi, then
   * MenuServiceImpl. Callers may also use this to build a view model without providers.
   */
  public static ProgressViewModel newInstance(RequestInterface mPostApi, TimeApi timeApi, MenuServiceImpl menuServiceImpl) {
    return new ProgressViewModel(mPostApi, timeApi, menuServiceImpl);
  }
}
