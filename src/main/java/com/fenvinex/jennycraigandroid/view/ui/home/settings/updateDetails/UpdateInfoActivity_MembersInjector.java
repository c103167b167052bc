/*
 * Sets three fields on an UpdateInfoActivity: factory, sonicApi and keyValueStorageApi.
 * injectMembers takes one value from each provider in that order and writes each through its own
 * static setter. The setters only assign, so any of them can be called alone to replace one field
 * without touching the others.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.network.SonicApi;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateInfoActivity_MembersInjector implements MembersInjector<UpdateInfoActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  // Supplies the SonicApi written to sonicApi. Like the other two providers, it is asked once per
  // injectMembers call.
  private final Provider<SonicApi> sonicApiProvider;

  // Should yield the KeyValueStorageApi bound under the legacy name, matching the @Named qualifier
  // on injectKeyValueStorageApi.
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public UpdateInfoActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<SonicApi> sonicApiProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.factoryProvider = factoryProvider;
    this.sonicApiProvider = sonicApiProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  public static MembersInjector<UpdateInfoActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<SonicApi> sonicApiProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new UpdateInfoActivity_MembersInjector(factoryProvider, sonicApiProvider, keyValueStorageApiProvider);
  }

  @Override
  public void injectMembers(UpdateInfoActivity instance) {
    // Writes happen in sequence, so a throwing provider leaves earlier fields set and later ones
    // unchanged; for example, a failure in sonicApiProvider leaves factory set and
    // keyValueStorageApi untouched.
    injectFactory(instance, factoryProvider.get());
    injectSonicApi(instance, sonicApiProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
  }

  public static void injectFactory(UpdateInfoActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectSonicApi(UpdateInfoActivity instance, SonicApi sonicApi) {
    instance.sonicApi = sonicApi;
  }

  // The qualifier only labels the expected binding; nothing here checks which implementation is
  // passed in.
  @Named("legacy")
  public static void injectKeyValueStorageApi(UpdateInfoActivity instance,
      KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }
}
