/*
 * Builds the analytics objects as singletons. Two trackers, one for each analytics library, are
 * combined into one AppTrackers, and that shared AppTrackers is passed to each feature's analytics
 * implementation. Dagger works out the order from the parameters, so it creates the trackers
 * first, then AppTrackers, then any feature analytics.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenvinex.android.logic.analytics.DashboardAnalytics
import com.fenvinex.android.logic.analytics.FastingProgressAnalytics
import com.fenvinex.android.logic.analytics.ScaleAnalytics
import com.fenvinex.jennycraigandroid.analytics.AppTrackers
import com.fenvinex.jennycraigandroid.analytics.DashboardAnalyticsImpl
import com.fenvinex.jennycraigandroid.analytics.FastingProgressAnalyticsImpl
import com.fenvinex.jennycraigandroid.analytics.FirebaseTracker
import com.fenvinex.jennycraigandroid.analytics.FlurryTracker
import com.fenvinex.jennycraigandroid.analytics.ScaleAnalyticsImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {
    @Provides
    @Singleton
    fun provideFlurryTracker(): FlurryTracker = FlurryTracker()

    /**
     * FirebaseAnalytics.getInstance needs a Context, so a Context binding must exist in the
     * component. The singleton scope keeps one wrapper for as long as the component lives.
     */
    @Provides
    @Singleton
    fun provideFirebaseTracker(context: Context): FirebaseTracker = FirebaseTracker(FirebaseAnalytics.getInstance(context))

    /**
     * Because this binding is a singleton, the dashboard, fasting and scale analytics all share
     * the same pair of tracker instances.
     */
    @Provides
    @Singleton
    fun provideAppTrackers(
        flurryTracker: FlurryTracker,
        firebaseTracker: FirebaseTracker
    ): AppTrackers = AppTrackers(flurryTracker, firebaseTracker)

    @Provides
    @Singleton
    fun provideDashboardAnalytics(
        appTrackers: AppTrackers
    ): DashboardAnalytics = DashboardAnalyticsImpl(appTrackers)

    @Provides
    @Singleton
    fun provideFastingProgressAnalytics(
        appTrackers: AppTrackers
    ): FastingProgressAnalytics = FastingProgressAnalyticsImpl(appTrackers)

    @Provides
    @Singleton
    fun provideScaledAnalytics(
        appTrackers: AppTrackers
    ): ScaleAnalytics = ScaleAnalyticsImpl(appTrackers)
}
