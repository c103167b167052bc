/*
 * Builds UpdateInfoViewModel instances from a KeyValueStorageApi and a RequestInterface. get reads
 * both providers on each call and passes the values to newInstance, which calls the constructor
 * with them in the same order. create wraps both providers.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateInfoViewModel_Factory implements Factory<UpdateInfoViewModel> {
  // Unlike the activity and fragment injectors, no qualifier is attached here; the binding chosen
  // depends on the provider passed in.
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<RequestInterface> mPostApiProvider;

  public UpdateInfoViewModel_Factory(Provider<KeyValueStorageApi> keyValueStorageApiProvider,
      Provider<RequestInterface> mPostApiProvider) {
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.mPostApiProvider = mPostApiProvider;
  }

  @Override
  public UpdateInfoViewModel get() {
    // Providers are read left to right, so if the storage provider throws, mPostApiProvider is
    // never queried.
    return newInstance(keyValueStorageApiProvider.get(), mPostApiProvider.get());
  }

  public static UpdateInfoViewModel_Factory create(
      Provider<KeyValueStorageApi> keyValueStorageApiProvider,
      Provider<RequestInterface> mPostApiProvider) {
    return new UpdateInfoViewModel_Factory(keyValueStorageApiProvider, mPostApiProvider);
  }

  // The argument order must match the view model constructor: storage first, then the request
  // interface.
  public static UpdateInfoViewModel newInstance(KeyValueStorageApi keyValueStorageApi,
      RequestInterface mPostApi) {
    return new UpdateInfoViewModel(keyValueStorageApi, mPostApi);
  }
}
