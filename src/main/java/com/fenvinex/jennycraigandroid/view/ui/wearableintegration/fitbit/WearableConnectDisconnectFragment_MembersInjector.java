/*
 * Fills three fields of a WearableConnectDisconnectFragment: factory with a
 * ViewModelProvider.Factory, keyValueStorageApi with the KeyValueStorageApi qualified as "legacy",
 * and menuServiceImpl with a MenuServiceImpl. The three Providers are stored when the injector is
 * created. injectMembers resolves each one once per fragment, in that order, and passes the value
 * to its static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class WearableConnectDisconnectFragment_MembersInjector implements MembersInjector<WearableConnectDisconnectFragment> {
  /**
   * Only the Provider is held, so the factory is looked up each time a fragment is injected rather
   * than once for all fragments.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  public WearableConnectDisconnectFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.factoryProvider = factoryProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  public static MembersInjector<WearableConnectDisconnectFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new WearableConnectDisconnectFragment_MembersInjector(factoryProvider, keyValueStorageApiProvider, menuServiceImplProvider);
  }

  @Override
  public void injectMembers(WearableConnectDisconnectFragment instance) {
    // If factoryProvider.get() throws, none of the three fields is written. If
    // menuServiceImplProvider.get() fails, factory and keyValueStorageApi are already assigned.
    injectFactory(instance, factoryProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment.factory")
  public static void injectFactory(WearableConnectDisconnectFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * The "legacy" qualifier decides which KeyValueStorageApi binding supplies this field. The other
   * two setters take unqualified values.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(WearableConnectDisconnectFragment instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment.menuServiceImpl")
  public static void injectMenuServiceImpl(WearableConnectDisconnectFragment instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }
}
