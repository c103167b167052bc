/*
 * Creates DashboardViewModel objects for Dagger from seven providers: time API, the list of
 * supported carriers, user, menu and fasting services, dashboard analytics and the dispatcher
 * provider. The constructor only stores the providers; get() resolves all of them in one pass and
 * forwards the values to newInstance(), which is where the view model is actually constructed.
 * create() is the static path for building the factory, and newInstance() can also be called
 * directly when the dependencies are already in hand.
 */
package com.fenvinex.android.logic.viewmodel.home;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.bridge.MenuService;
import com.fenvinex.android.logic.analytics.DashboardAnalytics;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.service.UserService;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
    private final Provider<DashboardAnalytics> analyticsProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<FastingService> fastingServiceProvider;
    private final Provider<MenuService> menuServiceProvider;
    /**
     * The carriers arrive through a single provider of the whole list, so the view model receives
     * the list as that provider returns it at construction time, not element by element.
     */
    private final Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider;
    private final Provider<TimeApi> timeApiProvider;
    private final Provider<UserService> userServiceProvider;

    /**
     * Parameter order must stay aligned with newInstance() and the view model constructor; the
     * field declarations are sorted by name and do not reflect it.
     */
    public DashboardViewModel_Factory(Provider<TimeApi> timeApiProvider, Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider, Provider<UserService> userServiceProvider, Provider<MenuService> menuServiceProvider, Provider<FastingService> fastingServiceProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.timeApiProvider = timeApiProvider;
        this.supportedCarriersProvider = supportedCarriersProvider;
        this.userServiceProvider = userServiceProvider;
        this.menuServiceProvider = menuServiceProvider;
        this.fastingServiceProvider = fastingServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public DashboardViewModel get() {
        // Providers are resolved left to right in constructor order on every call.
        return newInstance(this.timeApiProvider.get(), this.supportedCarriersProvider.get(), this.userServiceProvider.get(), this.menuServiceProvider.get(), this.fastingServiceProvider.get(), this.analyticsProvider.get(), this.dispatcherProvider.get());
    }

    public static DashboardViewModel_Factory create(Provider<TimeApi> timeApiProvider, Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider, Provider<UserService> userServiceProvider, Provider<MenuService> menuServiceProvider, Provider<FastingService> fastingServiceProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new DashboardViewModel_Factory(timeApiProvider, supportedCarriersProvider, userServiceProvider, menuServiceProvider, fastingServiceProvider, analyticsProvider, dispatcherProvider);
    }

    public static DashboardViewModel newInstance(TimeApi timeApi, List<DashboardContract.SupportedCarrier> supportedCarriers, UserService userService, MenuService menuService, FastingService fastingService, DashboardAnalytics analytics, DispatcherProvider dispatcherProvider) {
        return new DashboardViewModel(timeApi, supportedCarriers, userService, menuService, fastingService, analytics, dispatcherProvider);
    }
}
