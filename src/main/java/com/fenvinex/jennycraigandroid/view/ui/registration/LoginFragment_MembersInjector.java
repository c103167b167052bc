/*
 * Fills four fields of a LoginFragment: sessionManager, requestInterface, clientForSonic and
 * keyValueStorageApi. Each comes from its own Provider, all stored when the injector is built.
 * injectMembers calls the Providers in that fixed order, once per fragment, and passes each value
 * to a static setter. The setters can also be called one at a time, for example to put a test
 * double into a single field.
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

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RequestInterface> requestInterfaceProvider;

  /**
   * This Provider supplies the SonicApi that ends up in the fragment's clientForSonic field.
   */
  private final Provider<SonicApi> clientForSonicProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  /**
   * The argument order here and in create must match the order of the stored fields. The four
   * types differ, so passing them in the wrong order fails to compile.
   */
  public LoginFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<SonicApi> clientForSonicProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.clientForSonicProvider = clientForSonicProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<SessionManager> sessionManagerProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<SonicApi> clientForSonicProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new LoginFragment_MembersInjector(sessionManagerProvider, requestInterfaceProvider, clientForSonicProvider, keyValueStorageApiProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // If a get() throws, the fields after it in this sequence stay unset. For example, a failure
    // in requestInterfaceProvider leaves both clientForSonic and keyValueStorageApi untouched.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRequestInterface(instance, requestInterfaceProvider.get());
    injectClientForSonic(instance, clientForSonicProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment.sessionManager")
  public static void injectSessionManager(LoginFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment.requestInterface")
  public static void injectRequestInterface(LoginFragment instance, RequestInterface requestInterface) {
    instance.requestInterface = requestInterface;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment.clientForSonic")
  public static void injectClientForSonic(LoginFragment instance, SonicApi clientForSonic) {
    instance.clientForSonic = clientForSonic;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(LoginFragment instance, KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }
}
