/*
 * Sets the injected fields of a StopFastingDialogFragment, namely its ViewModelProvider.Factory
 * and its DashboardAnalytics. injectMembers resolves both providers and assigns the results
 * directly to the fragment's factory and analytics fields through static helpers, which can also
 * be called on their own with values already in hand.
 */
package com.fenvinex.jennycraigandroid.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.analytics.DashboardAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopFastingDialogFragment_MembersInjector implements MembersInjector<StopFastingDialogFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<DashboardAnalytics> analyticsProvider;

    public StopFastingDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<DashboardAnalytics> analyticsProvider) {
        this.factoryProvider = factoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<StopFastingDialogFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<DashboardAnalytics> analyticsProvider) {
        return new StopFastingDialogFragment_MembersInjector(factoryProvider, analyticsProvider);
    }

    public void injectMembers(StopFastingDialogFragment stopFastingDialogFragment) {
        // Each provider is asked once per injectMembers call, and the setters do no null check, so
        // a null from a provider is stored as is.
        injectFactory(stopFastingDialogFragment, this.factoryProvider.get());
        injectAnalytics(stopFastingDialogFragment, this.analyticsProvider.get());
    }

    public static void injectFactory(StopFastingDialogFragment stopFastingDialogFragment, ViewModelProvider.Factory factory) {
        stopFastingDialogFragment.factory = factory;
    }

    public static void injectAnalytics(StopFastingDialogFragment stopFastingDialogFragment, DashboardAnalytics dashboardAnalytics) {
        stopFastingDialogFragment.analytics = dashboardAnalytics;
    }
}
