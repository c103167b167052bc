/*
 * Supplies a SessionManager to Dagger's object graph. Each call to get pulls a MenuService and a
 * FastingService from their providers and hands them, with the module, to the static
 * provideSessionManager, which delegates to ServiceModule.provideSessionManager. The static create
 * and provideSessionManager methods let callers build the factory or get an instance without going
 * through get.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.bridge.MenuService;
import com.fenvinex.android.logic.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final ServiceModule module;
    private final Provider<MenuService> menuServiceProvider;
    private final Provider<FastingService> fastingServiceProvider;

    public ServiceModule_ProvideSessionManagerFactory(ServiceModule module, Provider<MenuService> menuServiceProvider, Provider<FastingService> fastingServiceProvider) {
        this.module = module;
        this.menuServiceProvider = menuServiceProvider;
        this.fastingServiceProvider = fastingServiceProvider;
    }

    /**
     * Fresh dependencies are fetched on every call, and a null from the module method makes
     * checkNotNullFromProvides throw a NullPointerException instead of handing null to the graph.
     */
    public SessionManager get() {
        return provideSessionManager(this.module, this.menuServiceProvider.get(), this.fastingServiceProvider.get());
    }

    public static ServiceModule_ProvideSessionManagerFactory create(ServiceModule module, Provider<MenuService> menuServiceProvider, Provider<FastingService> fastingServiceProvider) {
        return new ServiceModule_ProvideSessionManagerFactory(module, menuServiceProvider, fastingServiceProvider);
    }

    public static SessionManager provideSessionManager(ServiceModule instance, MenuService menuService, FastingService fastingService) {
        return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(menuService, fastingService));
    }
}
