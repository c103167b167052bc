/*
 * Supplies SelfMonitorViewModel to Dagger. Five providers are kept, one per constructor argument,
 * and get() takes one value from each and passes them through newInstance, so each call builds a
 * new view model.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor;

import android.content.Context;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfMonitorViewModel_Factory implements Factory<SelfMonitorViewModel> {
  /**
   * The Context is passed straight to the view model; which context it is depends on the
   * provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MenuServiceImpl> menuInterfaceImplProvider;

  private final Provider<RequestInterface> postApiProvider;

  /**
   * Holds a WearableApi, which the view model takes as a separate argument next to the
   * RequestInterface from postApiProvider.
   */
  private final Provider<WearableApi> mWearablePostApiProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public SelfMonitorViewModel_Factory(Provider<Context> contextProvider, Provider<MenuServiceImpl> menuInterfaceImplProvider, Provider<RequestInterface> postApiProvider, Provider<WearableApi> mWearablePostApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.contextProvider = contextProvider;
    this.menuInterfaceImplProvider = menuInterfaceImplProvider;
    this.postApiProvider = postApiProvider;
    this.mWearablePostApiProvider = mWearablePostApiProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  @Override
  public SelfMonitorViewModel get() {
    // All five get() calls run before construction; if any of them throws, no view model is built.
    return newInstance(contextProvider.get(), menuInterfaceImplProvider.get(), postApiProvider.get(), mWearablePostApiProvider.get(), keyValueStorageApiProvider.get());
  }

  public static SelfMonitorViewModel_Factory create(Provider<Context> contextProvider, Provider<MenuServiceImpl> menuInterfaceImplProvider, Provider<RequestInterface> postApiProvider, Provider<WearableApi> mWearablePostApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new SelfMonitorViewModel_Factory(contextProvider, menuInterfaceImplProvider, postApiProvider, mWearablePostApiProvider, keyValueStorageApiProvider);
  }

  /**
   * Arguments are positional and must follow the constructor's order: Context, MenuServiceImpl,
   * RequestInterface, WearableApi, KeyValueStorageApi.
   */
  public static SelfMonitorViewModel newInstance(Context context, MenuServiceImpl menuInterfaceImpl, RequestInterface postApi, WearableApi mWearablePostApi, KeyValueStorageApi keyValueStorageApi) {
    return new SelfMonitorViewModel(context, menuInterfaceImpl, postApi, mWearablePostApi, keyValueStorageApi);
  }
}
