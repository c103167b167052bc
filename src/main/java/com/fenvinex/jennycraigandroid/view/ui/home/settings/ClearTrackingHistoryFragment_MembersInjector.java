/*
 * Writes a RequestInterface into the mPostApi field of a ClearTrackingHistoryFragment.
 * injectMembers takes one value from the held provider and passes it to the static injectMPostApi.
 * Because that method only assigns, it can also be called directly to set or replace the field.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearTrackingHistoryFragment_MembersInjector implements MembersInjector<ClearTrackingHistoryFragment> {
  private final Provider<RequestInterface> mPostApiProvider;

  public ClearTrackingHistoryFragment_MembersInjector(
      Provider<RequestInterface> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  public static MembersInjector<ClearTrackingHistoryFragment> create(
      Provider<RequestInterface> mPostApiProvider) {
    return new ClearTrackingHistoryFragment_MembersInjector(mPostApiProvider);
  }

  @Override
  public void injectMembers(ClearTrackingHistoryFragment instance) {
    // If the provider's get throws, mPostApi keeps its previous value.
    injectMPostApi(instance, mPostApiProvider.get());
  }

  public static void injectMPostApi(ClearTrackingHistoryFragment instance,
      RequestInterface mPostApi) {
    instance.mPostApi = mPostApi;
  }
}
