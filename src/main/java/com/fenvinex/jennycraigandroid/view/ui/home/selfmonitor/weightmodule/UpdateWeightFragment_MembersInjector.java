/*
 * Sets three fields on an existing UpdateWeightFragment: requestInterface, menuServiceImpl and
 * timeApi. injectMembers fetches one value from each provider and writes it through a matching
 * static setter, always in that order. The setters only assign, so any one of them can also be
 * called alone to replace a single field.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateWeightFragment_MembersInjector implements MembersInjector<UpdateWeightFragment> {
  // Each of the three providers is asked once per injectMembers call, so injecting two fragments
  // calls get twice on each.
  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  private final Provider<TimeApi> timeApiProvider;

  public UpdateWeightFragment_MembersInjector(
      Provider<RequestInterface> requestInterfaceProvider,
      Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
    this.timeApiProvider = timeApiProvider;
  }

  public static MembersInjector<UpdateWeightFragment> create(
      Provider<RequestInterface> requestInterfaceProvider,
      Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    return new UpdateWeightFragment_MembersInjector(requestInterfaceProvider, menuServiceImplProvider, timeApiProvider);
  }

  @Override
  public void injectMembers(UpdateWeightFragment instance) {
    // Fields are written one after another, so a throwing timeApiProvider leaves requestInterface
    // and menuServiceImpl already set but timeApi unchanged.
    injectRequestInterface(instance, requestInterfaceProvider.get());
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    injectTimeApi(instance, timeApiProvider.get());
  }

  // No null check is made, so a null argument is stored as null.
  public static void injectRequestInterface(UpdateWeightFragment instance,
      RequestInterface requestInterface) {
    instance.requestInterface = requestInterface;
  }

  public static void injectMenuServiceImpl(UpdateWeightFragment instance,
      MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }

  public static void injectTimeApi(UpdateWeightFragment instance, TimeApi timeApi) {
    instance.timeApi = timeApi;
  }
}
