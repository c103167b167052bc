/*
 * Builds a UserService for Dagger by resolving a UserApi and a TimeApi through their providers and
 * passing them to ServiceModule.provideUserService. The instance method get does the lookups,
 * while the static provideUserService does the module call and the null check, so it can also be
 * called with arguments already resolved.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.api.UserApi;
import com.fenvinex.android.logic.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
    private final ServiceModule module;
    private final Provider<UserApi> userApiProvider;
    private final Provider<TimeApi> timeApiProvider;

    public ServiceModule_ProvideUserServiceFactory(ServiceModule module, Provider<UserApi> userApiProvider, Provider<TimeApi> timeApiProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.timeApiProvider = timeApiProvider;
    }

    public UserService get() {
        return provideUserService(this.module, this.userApiProvider.get(), this.timeApiProvider.get());
    }

    public static ServiceModule_ProvideUserServiceFactory create(ServiceModule module, Provider<UserApi> userApiProvider, Provider<TimeApi> timeApiProvider) {
        return new ServiceModule_ProvideUserServiceFactory(module, userApiProvider, timeApiProvider);
    }

    /**
     * Arguments go to the module in the order userApi, then timeApi, and a null result is thrown
     * as a NullPointerException rather than returned.
     */
    public static UserService provideUserService(ServiceModule instance, UserApi userApi, TimeApi timeApi) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserService(userApi, timeApi));
    }
}
