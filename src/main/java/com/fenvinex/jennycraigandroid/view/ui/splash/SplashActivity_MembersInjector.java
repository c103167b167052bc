/*
 * Fills three fields of a SplashActivity: mPostApi, keyValueStorageApi and sessionManager. Here
 * mPostApi holds a WearableApi, whereas the AddWaterActivity field of the same name holds a
 * RequestInterface. injectMembers calls each stored Provider once per activity, in declaration
 * order, and writes the result through a static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.splash;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.session.SessionManager;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * This Provider is typed WearableApi. Code that copies the AddWaterActivity wiring for mPostApi
   * would pass a RequestInterface Provider and fail to compile.
   */
  private final Provider<WearableApi> mPostApiProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SplashActivity_MembersInjector(Provider<WearableApi> mPostApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<SessionManager> sessionManagerProvider) {
    this.mPostApiProvider = mPostApiProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<WearableApi> mPostApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<SessionManager> sessionManagerProvider) {
    return new SplashActivity_MembersInjector(mPostApiProvider, keyValueStorageApiProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Order of assignment: mPostApi first, then the key-value store, then the session. An
    // exception from an earlier get() leaves the later fields unassigned.
    injectMPostApi(instance, mPostApiProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity.mPostApi")
  public static void injectMPostApi(SplashActivity instance, WearableApi mPostApi) {
    instance.mPostApi = mPostApi;
  }

  /**
   * The "legacy" qualifier selects which KeyValueStorageApi binding fills this field. The
   * sessionManager setter below takes its value unqualified.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(SplashActivity instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity.sessionManager")
  public static void injectSessionManager(SplashActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
