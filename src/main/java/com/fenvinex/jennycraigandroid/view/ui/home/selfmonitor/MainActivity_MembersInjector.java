/*
 * Lets Dagger fill four MainActivity fields: keyValueStorageApi, mPostApi, sessionManager and
 * menuServiceImpl. The constructor keeps one provider per field. injectMembers takes one value
 * from each provider, in that order, and writes it through a static setter that assigns the field
 * directly.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.session.SessionManager;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  /**
   * Provides a WearableApi, the type that the activity's mPostApi field receives.
   */
  private final Provider<WearableApi> mPostApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  public MainActivity_MembersInjector(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<WearableApi> mPostApiProvider, Provider<SessionManager> sessionManagerProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.mPostApiProvider = mPostApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<WearableApi> mPostApiProvider, Provider<SessionManager> sessionManagerProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new MainActivity_MembersInjector(keyValueStorageApiProvider, mPostApiProvider, sessionManagerProvider, menuServiceImplProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider's get() runs once per injection. If one throws, fields earlier in this
    // sequence are already set and later ones stay unchanged.
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectMPostApi(instance, mPostApiProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
  }

  /**
   * The "legacy" qualifier marks this injection point as taking the KeyValueStorageApi bound under
   * that name, so the provider given to the constructor has to supply that binding.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(MainActivity instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity.mPostApi")
  public static void injectMPostApi(MainActivity instance, WearableApi mPostApi) {
    // A direct field write, so mPostApi must be visible from this package and is overwritten on
    // every injection.
    instance.mPostApi = mPostApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity.sessionManager")
  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    // The activity holds whatever SessionManager the provider returns at injection time.
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity.menuServiceImpl")
  public static void injectMenuServiceImpl(MainActivity instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }
}
