/*
 * Produces a WeightService for Dagger from four dependencies: a WeightApi, a KeyValueStorageApi, a
 * TimeApi and a Moshi instance. Each call to get resolves all four providers in that fixed order,
 * then passes them with the module to provideWeightService, which calls
 * ServiceModule.provideWeightService and rejects a null result. The factory holds only providers,
 * not resolved values, so whether the same objects are reused across calls depends on how those
 * providers are scoped.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.api.WeightApi;
import com.fenvinex.android.logic.service.WeightService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideWeightServiceFactory implements Factory<WeightService> {
    private final ServiceModule module;
    private final Provider<WeightApi> weightApiProvider;
    private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;
    private final Provider<TimeApi> timeApiProvider;
    private final Provider<Moshi> moshiProvider;

    public ServiceModule_ProvideWeightServiceFactory(ServiceModule module, Provider<WeightApi> weightApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<TimeApi> timeApiProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.weightApiProvider = weightApiProvider;
        this.keyValueStorageApiProvider = keyValueStorageApiProvider;
        this.timeApiProvider = timeApiProvider;
        this.moshiProvider = moshiProvider;
    }

    public WeightService get() {
        // Java evaluates the provider calls left to right before the module call, so an exception
        // from an earlier provider stops the later ones from running.
        return provideWeightService(this.module, this.weightApiProvider.get(), this.keyValueStorageApiProvider.get(), this.timeApiProvider.get(), this.moshiProvider.get());
    }

    public static ServiceModule_ProvideWeightServiceFactory create(ServiceModule module, Provider<WeightApi> weightApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<TimeApi> timeApiProvider, Provider<Moshi> moshiProvider) {
        return new ServiceModule_ProvideWeightServiceFactory(module, weightApiProvider, keyValueStorageApiProvider, timeApiProvider, moshiProvider);
    }

    /**
     * Throws a NullPointerException if the module method returns null.
     */
    public static WeightService provideWeightService(ServiceModule instance, WeightApi weightApi, KeyValueStorageApi keyValueStorageApi, TimeApi timeApi, Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(instance.provideWeightService(weightApi, keyValueStorageApi, timeApi, moshi));
    }
}
