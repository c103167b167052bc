/*
 * Fills the mPostApi field of an AddWaterActivity with a RequestInterface from a Provider. The
 * Provider is stored when the injector is built. injectMembers calls get() once for each activity
 * it is handed, so whether activities share one RequestInterface depends on how that Provider is
 * bound.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddWaterActivity_MembersInjector implements MembersInjector<AddWaterActivity> {
  private final Provider<RequestInterface> mPostApiProvider;

  public AddWaterActivity_MembersInjector(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  public static MembersInjector<AddWaterActivity> create(Provider<RequestInterface> mPostApiProvider) {
    return new AddWaterActivity_MembersInjector(mPostApiProvider);
  }

  @Override
  public void injectMembers(AddWaterActivity instance) {
    injectMPostApi(instance, mPostApiProvider.get());
  }

  /**
   * Because this setter is static, a caller that already holds a RequestInterface can assign the
   * field without creating an injector.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity.mPostApi")
  public static void injectMPostApi(AddWaterActivity instance, RequestInterface mPostApi) {
    instance.mPostApi = mPostApi;
  }
}
