/*
 * Lets Dagger fill UpdateProgressWeightFragment's menuServiceImpl, timeApi and mPostApi fields.
 * The constructor keeps a provider for each, and injectMembers pulls one value per provider and
 * assigns it with a matching static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpdateProgressWeightFragment_MembersInjector implements MembersInjector<UpdateProgressWeightFragment> {
  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  private final Provider<TimeApi> timeApiProvider;

  /**
   * Supplies the RequestInterface that ends up in the fragment's mPostApi field.
   */
  private final Provider<RequestInterface> mPostApiProvider;

  public UpdateProgressWeightFragment_MembersInjector(Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider, Provider<RequestInterface> mPostApiProvider) {
    this.menuServiceImplProvider = menuServiceImplProvider;
    this.timeApiProvider = timeApiProvider;
    this.mPostApiProvider = mPostApiProvider;
  }

  /**
   * Same as the constructor; the three providers must be passed in the same order as the fields
   * they fill.
   */
  public static MembersInjector<UpdateProgressWeightFragment> create(Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider, Provider<RequestInterface> mPostApiProvider) {
    return new UpdateProgressWeightFragment_MembersInjector(menuServiceImplProvider, timeApiProvider, mPostApiProvider);
  }

  @Override
  public void injectMembers(UpdateProgressWeightFragment instance) {
    // The order is menuServiceImpl, timeApi, then mPostApi. A provider that throws leaves the
    // fields before it already set and the ones after it unchanged.
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    injectTimeApi(instance, timeApiProvider.get());
    injectMPostApi(instance, mPostApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment.menuServiceImpl")
  public static void injectMenuServiceImpl(UpdateProgressWeightFragment instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment.timeApi")
  public static void injectTimeApi(UpdateProgressWeightFragment instance, TimeApi timeApi) {
    instance.timeApi = timeApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment.mPostApi")
  public static void injectMPostApi(UpdateProgressWeightFragment instance, RequestInterface mPostApi) {
    // Direct assignment, so repeated injection replaces the previous RequestInterface, and the
    // field must be visible from this package.
    instance.mPostApi = mPostApi;
  }
}
