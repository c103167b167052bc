/*
 * Lets Dagger fill ProgressWeightFragment's menuServiceImpl and scaleAnalytics fields. One
 * provider is held per field, and injectMembers takes a value from each and writes it into the
 * fragment through a static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress;

import com.fenvinex.android.logic.analytics.ScaleAnalytics;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProgressWeightFragment_MembersInjector implements MembersInjector<ProgressWeightFragment> {
  /**
   * Stored at construction; values are fetched on each injectMembers call.
   */
  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  private final Provider<ScaleAnalytics> scaleAnalyticsProvider;

  public ProgressWeightFragment_MembersInjector(Provider<MenuServiceImpl> menuServiceImplProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider) {
    this.menuServiceImplProvider = menuServiceImplProvider;
    this.scaleAnalyticsProvider = scaleAnalyticsProvider;
  }

  public static MembersInjector<ProgressWeightFragment> create(Provider<MenuServiceImpl> menuServiceImplProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider) {
    return new ProgressWeightFragment_MembersInjector(menuServiceImplProvider, scaleAnalyticsProvider);
  }

  @Override
  public void injectMembers(ProgressWeightFragment instance) {
    // menuServiceImpl is set before scaleAnalytics, so if the second provider throws, the first
    // field has already changed.
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    injectScaleAnalytics(instance, scaleAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment.menuServiceImpl")
  public static void injectMenuServiceImpl(ProgressWeightFragment instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment.scaleAnalytics")
  public static void injectScaleAnalytics(ProgressWeightFragment instance, ScaleAnalytics scaleAnalytics) {
    // Writes the field directly, and can be called on its own to set only scaleAnalytics.
    instance.scaleAnalytics = scaleAnalytics;
  }
}
