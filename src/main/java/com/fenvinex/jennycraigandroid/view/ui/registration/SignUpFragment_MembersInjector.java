/*
 * Fills the same four kinds of dependency on a SignUpFragment as on LoginFragment, but in a
 * different order: keyValueStorageApi, then sessionManager, requestInterface and clientForSonic.
 * The Providers are stored at construction. injectMembers resolves each one once per fragment and
 * writes it through the matching static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.session.SessionManager;
import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.network.SonicApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  /**
   * This Provider comes first in both the constructor and create, so calls that build this
   * injector must pass the KeyValueStorageApi Provider before the SessionManager one.
   */
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<SonicApi> clientForSonicProvider;

  public SignUpFragment_MembersInjector(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<SessionManager> sessionManagerProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<SonicApi> clientForSonicProvider) {
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.clientForSonicProvider = clientForSonicProvider;
  }

  /**
   * create only wraps the constructor. Neither one calls get(), so building the injector does not
   * touch any dependency.
   */
  public static MembersInjector<SignUpFragment> create(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<SessionManager> sessionManagerProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<SonicApi> clientForSonicProvider) {
    return new SignUpFragment_MembersInjector(keyValueStorageApiProvider, sessionManagerProvider, requestInterfaceProvider, clientForSonicProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Because the key-value store is injected first, a failure in any later get() still leaves
    // keyValueStorageApi assigned while the remaining fields stay unset.
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRequestInterface(instance, requestInterfaceProvider.get());
    injectClientForSonic(instance, clientForSonicProvider.get());
  }

  /**
   * The "legacy" qualifier picks which KeyValueStorageApi binding supplies this field. An
   * unqualified binding of the same type would not be used.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(SignUpFragment instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment.sessionManager")
  public static void injectSessionManager(SignUpFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment.requestInterface")
  public static void injectRequestInterface(SignUpFragment instance, RequestInterface requestInterface) {
    instance.requestInterface = requestInterface;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment.clientForSonic")
  public static void injectClientForSonic(SignUpFragment instance, SonicApi clientForSonic) {
    instance.clientForSonic = clientForSonic;
  }
}
