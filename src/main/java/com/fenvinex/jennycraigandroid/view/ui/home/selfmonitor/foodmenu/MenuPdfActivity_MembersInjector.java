/*
 * Gives a MenuPdfActivity its requestInterface field. create and the constructor only store the
 * Provider<RequestInterface> and fetch nothing. injectMembers asks the Provider for a value once
 * per activity and passes it to the static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MenuPdfActivity_MembersInjector implements MembersInjector<MenuPdfActivity> {
  private final Provider<RequestInterface> requestInterfaceProvider;

  public MenuPdfActivity_MembersInjector(Provider<RequestInterface> requestInterfaceProvider) {
    this.requestInterfaceProvider = requestInterfaceProvider;
  }

  public static MembersInjector<MenuPdfActivity> create(Provider<RequestInterface> requestInterfaceProvider) {
    return new MenuPdfActivity_MembersInjector(requestInterfaceProvider);
  }

  @Override
  public void injectMembers(MenuPdfActivity instance) {
    injectRequestInterface(instance, requestInterfaceProvider.get());
  }

  /**
   * The setter assigns the field directly from another class, so requestInterface cannot be
   * private in MenuPdfActivity. It stores a null argument unchanged.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity.requestInterface")
  public static void injectRequestInterface(MenuPdfActivity instance, RequestInterface requestInterface) {
    instance.requestInterface = requestInterface;
  }
}
