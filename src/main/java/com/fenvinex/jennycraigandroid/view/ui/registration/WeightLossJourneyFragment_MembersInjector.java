/*
 * Fills three fields of a WeightLossJourneyFragment: clientForSonic with a SonicApi,
 * keyValueStorageApi with the KeyValueStorageApi qualified as "legacy", and menuServiceImpl with a
 * MenuServiceImpl. The Providers are kept from construction. injectMembers resolves them once per
 * fragment, in that order, and assigns each through its static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.SonicApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class WeightLossJourneyFragment_MembersInjector implements MembersInjector<WeightLossJourneyFragment> {
  private final Provider<SonicApi> clientForSonicProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  /**
   * The field type is the concrete MenuServiceImpl class, so the fragment receives that class
   * itself rather than an interface.
   */
  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  public WeightLossJourneyFragment_MembersInjector(Provider<SonicApi> clientForSonicProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.clientForSonicProvider = clientForSonicProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  public static MembersInjector<WeightLossJourneyFragment> create(Provider<SonicApi> clientForSonicProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new WeightLossJourneyFragment_MembersInjector(clientForSonicProvider, keyValueStorageApiProvider, menuServiceImplProvider);
  }

  @Override
  public void injectMembers(WeightLossJourneyFragment instance) {
    // If clientForSonicProvider.get() throws, none of the three fields is assigned. If a later
    // get() throws, only the fields set before it keep their new values.
    injectClientForSonic(instance, clientForSonicProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment.clientForSonic")
  public static void injectClientForSonic(WeightLossJourneyFragment instance, SonicApi clientForSonic) {
    instance.clientForSonic = clientForSonic;
  }

  /**
   * Under javax.inject semantics, the "legacy" qualifier makes this field take the named
   * KeyValueStorageApi binding instead of any unqualified one.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(WeightLossJourneyFragment instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment.menuServiceImpl")
  public static void injectMenuServiceImpl(WeightLossJourneyFragment instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }
}
