/*
 * Writes a RequestInterface into the mPostApi field of a ClearTrackingActivity. injectMembers
 * takes one value from the held provider and passes it to the static injectMPostApi, which only
 * assigns it and can also be called alone.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearTrackingActivity_MembersInjector implements MembersInjector<ClearTrackingActivity> {
  private final Provider<RequestInterface> mPostApiProvider;

  public ClearTrackingActivity_MembersInjector(Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  public static MembersInjector<ClearTrackingActivity> create(
      Provider<RequestInterface> mPostApiProvider) {
    return new ClearTrackingActivity_MembersInjector(mPostApiProvider);
  }

  @Override
  public void injectMembers(ClearTrackingActivity instance) {
    // get runs on every injection, so a new activity gets whatever the provider returns at that
    // moment.
    injectMPostApi(instance, mPostApiProvider.get());
  }

  public static void injectMPostApi(ClearTrackingActivity instance, RequestInterface mPostApi) {
    instance.mPostApi = mPostApi;
  }
}
