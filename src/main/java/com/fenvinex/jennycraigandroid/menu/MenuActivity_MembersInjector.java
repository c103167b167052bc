/*
 * Injects four dependencies into a MenuActivity: a ViewModelProvider.Factory, a TimeApi, a
 * FastingServiceImpl and a KeyValueStorageApi. injectMembers resolves each provider in turn and
 * writes the result straight into the matching activity field through a static setter, so those
 * fields must be visible from this package. The fasting service is requested as the concrete
 * FastingServiceImpl rather than the FastingService interface, and the key-value storage comes
 * from the binding qualified as legacy.
 */
package com.fenvinex.jennycraigandroid.menu;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<TimeApi> timeApiProvider;
    private final Provider<FastingServiceImpl> fastingServiceProvider;
    private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

    public MenuActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TimeApi> timeApiProvider, Provider<FastingServiceImpl> fastingServiceProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.timeApiProvider = timeApiProvider;
        this.fastingServiceProvider = fastingServiceProvider;
        this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    }

    public static MembersInjector<MenuActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TimeApi> timeApiProvider, Provider<FastingServiceImpl> fastingServiceProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
        return new MenuActivity_MembersInjector(viewModelFactoryProvider, timeApiProvider, fastingServiceProvider, keyValueStorageApiProvider);
    }

    public void injectMembers(MenuActivity menuActivity) {
        // Fields are set in a fixed order: view-model factory, time API, fasting service, then
        // key-value storage, so if a provider throws, the fields after it stay unset.
        injectViewModelFactory(menuActivity, this.viewModelFactoryProvider.get());
        injectTimeApi(menuActivity, this.timeApiProvider.get());
        injectFastingService(menuActivity, this.fastingServiceProvider.get());
        injectKeyValueStorageApi(menuActivity, this.keyValueStorageApiProvider.get());
    }

    public static void injectViewModelFactory(MenuActivity menuActivity, ViewModelProvider.Factory factory) {
        menuActivity.viewModelFactory = factory;
    }

    public static void injectTimeApi(MenuActivity menuActivity, TimeApi timeApi) {
        menuActivity.timeApi = timeApi;
    }

    public static void injectFastingService(MenuActivity menuActivity, FastingServiceImpl fastingServiceImpl) {
        menuActivity.fastingService = fastingServiceImpl;
    }

    @Named("legacy")
    public static void injectKeyValueStorageApi(MenuActivity menuActivity, KeyValueStorageApi keyValueStorageApi) {
        menuActivity.keyValueStorageApi = keyValueStorageApi;
    }
}
