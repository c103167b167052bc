/*
 * Lets Dagger fill CenterLocatorFragment's clientForCenterLocator field. The constructor or create
 * keeps a CenterLocatorApi provider, and each injectMembers call takes one value from it and
 * assigns it through the static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator;

import com.fenvinex.jennycraigandroid.network.CenterLocatorApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CenterLocatorFragment_MembersInjector implements MembersInjector<CenterLocatorFragment> {
  private final Provider<CenterLocatorApi> clientForCenterLocatorProvider;

  public CenterLocatorFragment_MembersInjector(Provider<CenterLocatorApi> clientForCenterLocatorProvider) {
    this.clientForCenterLocatorProvider = clientForCenterLocatorProvider;
  }

  public static MembersInjector<CenterLocatorFragment> create(Provider<CenterLocatorApi> clientForCenterLocatorProvider) {
    return new CenterLocatorFragment_MembersInjector(clientForCenterLocatorProvider);
  }

  @Override
  public void injectMembers(CenterLocatorFragment instance) {
    // get() is called on every injection, so whether fragments share a client depends on how the
    // provider is bound.
    injectClientForCenterLocator(instance, clientForCenterLocatorProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorFragment.clientForCenterLocator")
  public static void injectClientForCenterLocator(CenterLocatorFragment instance, CenterLocatorApi clientForCenterLocator) {
    // A direct field write, so the field must be visible from this package.
    instance.clientForCenterLocator = clientForCenterLocator;
  }
}
