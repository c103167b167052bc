/*
 * Fills the injected fields of a HomeDashboardFragment. injectMembers takes a
 * ViewModelProvider.Factory and a list of DashboardContract.SupportedCarrier values from its
 * providers and writes each into the fragment through a static setter. The fragment must be
 * non-null, and its factory and supportedCarriers fields must be reachable from this package,
 * since they are assigned directly.
 */
package com.fenvinex.jennycraigandroid.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.viewmodel.home.DashboardContract;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class HomeDashboardFragment_MembersInjector implements MembersInjector<HomeDashboardFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider;

    public HomeDashboardFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider) {
        this.factoryProvider = factoryProvider;
        this.supportedCarriersProvider = supportedCarriersProvider;
    }

    public static MembersInjector<HomeDashboardFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<List<DashboardContract.SupportedCarrier>> supportedCarriersProvider) {
        return new HomeDashboardFragment_MembersInjector(factoryProvider, supportedCarriersProvider);
    }

    public void injectMembers(HomeDashboardFragment homeDashboardFragment) {
        // The view-model factory is set before the carrier list, and both providers are queried on
        // every injectMembers call, so injecting the same fragment again replaces both fields with
        // whatever the providers return at that time.
        injectFactory(homeDashboardFragment, this.factoryProvider.get());
        injectSupportedCarriers(homeDashboardFragment, this.supportedCarriersProvider.get());
    }

    public static void injectFactory(HomeDashboardFragment homeDashboardFragment, ViewModelProvider.Factory factory) {
        homeDashboardFragment.factory = factory;
    }

    public static void injectSupportedCarriers(HomeDashboardFragment homeDashboardFragment, List<DashboardContract.SupportedCarrier> supportedCarriers) {
        homeDashboardFragment.supportedCarriers = supportedCarriers;
    }
}
