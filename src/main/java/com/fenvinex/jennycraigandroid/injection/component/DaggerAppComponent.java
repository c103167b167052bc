/*
 * Builds and holds the app's object graph. initialize wires every provider field once, in
 * dependency order. The inject methods then hand the resulting objects to activities, fragments,
 * services, receivers and the application. Most shared objects are wrapped in DoubleCheck, so one
 * instance lives as long as this component; the view-model providers have no such wrapper and
 * create a new object on each get(). The 13 view-model providers are collected into a class-keyed
 * map behind one ViewModelProvider.Factory, and most screens receive that factory rather than
 * their view models. Nothing is built while wiring; each object is created on the first get() of
 * its provider, and a component is obtained only through builder() with an Application.
 */
package com.fenvinex.jennycraigandroid.injection.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.bridge.ExerciseService;
import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.bridge.MenuService;
import com.fenvinex.android.logic.analytics.DashboardAnalytics;
import com.fenvinex.android.logic.analytics.FastingProgressAnalytics;
import com.fenvinex.android.logic.analytics.ScaleAnalytics;
import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.service.UserService;
import com.fenvinex.android.logic.service.WeightService;
import com.fenvinex.android.logic.session.SessionManager;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel;
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel_Factory;
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressViewModel;
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressViewModel_Factory;
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingViewModel;
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingViewModel_Factory;
import com.fenvinex.android.logic.viewmodel.home.DashboardContract;
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel;
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel_Factory;
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;
import com.fenvinex.android.logic.viewmodel.scale.ScaleViewModel;
import com.fenvinex.android.logic.viewmodel.scale.ScaleViewModel_Factory;
import com.fenvinex.jennycraigandroid.analytics.AppTrackers;
import com.fenvinex.jennycraigandroid.analytics.FirebaseTracker;
import com.fenvinex.jennycraigandroid.analytics.FlurryTracker;
import com.fenvinex.jennycraigandroid.api.TimeApiImpl;
import com.fenvinex.jennycraigandroid.api.TimeApiImpl_Factory;
import com.fenvinex.jennycraigandroid.api.UserApiImpl;
import com.fenvinex.jennycraigandroid.api.UserApiImpl_Factory;
import com.fenvinex.jennycraigandroid.api.WeightApiImpl;
import com.fenvinex.jennycraigandroid.api.WeightApiImpl_Factory;
import com.fenvinex.jennycraigandroid.bridge.ExerciseServiceImpl;
import com.fenvinex.jennycraigandroid.bridge.ExerciseServiceImpl_Factory;
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl;
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl_Factory;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl_Factory;
import com.fenvinex.jennycraigandroid.exercise.ExerciseActivity;
import com.fenvinex.jennycraigandroid.exercise.ExerciseActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.healthapi.WearableApiInterface;
import com.fenvinex.jennycraigandroid.injection.ViewModelFactoryModule;
import com.fenvinex.jennycraigandroid.injection.ViewModelFactoryModule_ProvideViewModelFactoryFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideAppTrackersFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideDashboardAnalyticsFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideFastingProgressAnalyticsFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideFirebaseTrackerFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideFlurryTrackerFactory;
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule_ProvideScaledAnalyticsFactory;
import com.fenvinex.jennycraigandroid.injection.module.AppModule;
import com.fenvinex.jennycraigandroid.injection.module.AppModule_ProvideDispatcherProviderFactory;
import com.fenvinex.jennycraigandroid.injection.module.AppModule_ProvideLegacySharedPreferencesFactory;
import com.fenvinex.jennycraigandroid.injection.module.AppModule_ProvideMoshiFactory;
import com.fenvinex.jennycraigandroid.injection.module.AppModule_ProvideSharedPreferencesFactory;
import com.fenvinex.jennycraigandroid.injection.module.AppModule_ProvideSupportedCarriersFactory;
import com.fenvinex.jennycraigandroid.injection.module.CacheModule;
import com.fenvinex.jennycraigandroid.injection.module.CacheModule_ProvideKeyValueStorageApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.CacheModule_ProvideLegacyKeyValueStorageApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_GetApplicationContextFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideApiDataSourceFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideAuthorizationInterceptorFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideCenterLocatorApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideChuckInterceptorFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideLoggingInterceptorFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideNutritionApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvidePdfApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideRefreshTokenInterceptorFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideRetrofitInterfaceFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideRxJava2CallAdapterFactoryFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideSonicApiFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideTokenAuthenticatorFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideWearableApiInterfaceFactory;
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule_ProvideBluetoothActionsFlowFactory;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule_ProvideBluetoothEventsFlowFactory;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory;
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule_ProvideVTDeviceManagerFactory;
import com.fenvinex.jennycraigandroid.injection.module.ServiceModule;
import com.fenvinex.jennycraigandroid.injection.module.ServiceModule_ProvideSessionManagerFactory;
import com.fenvinex.jennycraigandroid.injection.module.ServiceModule_ProvideUserServiceFactory;
import com.fenvinex.jennycraigandroid.injection.module.ServiceModule_ProvideWeightServiceFactory;
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment;
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.main.home.StopFastingDialogFragment;
import com.fenvinex.jennycraigandroid.main.home.StopFastingDialogFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.menu.MenuActivity;
import com.fenvinex.jennycraigandroid.menu.MenuActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.network.ApiDataSource;
import com.fenvinex.jennycraigandroid.network.CenterLocatorApi;
import com.fenvinex.jennycraigandroid.network.NutritionApi;
import com.fenvinex.jennycraigandroid.network.PdfApi;
import com.fenvinex.jennycraigandroid.network.RefreshTokenInterceptor;
import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.network.SonicApi;
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler;
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler_Factory;
import com.fenvinex.jennycraigandroid.receivers.BootCompleteReceiver;
import com.fenvinex.jennycraigandroid.receivers.BootCompleteReceiver_MembersInjector;
import com.fenvinex.jennycraigandroid.receivers.ReminderNotificationReceiver;
import com.fenvinex.jennycraigandroid.receivers.ReminderNotificationReceiver_MembersInjector;
import com.fenvinex.jennycraigandroid.scale.ScaleActivity;
import com.fenvinex.jennycraigandroid.scale.ScaleActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.scale.ScaleService;
import com.fenvinex.jennycraigandroid.scale.ScaleService_MembersInjector;
import com.fenvinex.jennycraigandroid.utils.AuthorizationInterceptor;
import com.fenvinex.jennycraigandroid.utils.JCApplication;
import com.fenvinex.jennycraigandroid.utils.JCApplication_MembersInjector;
import com.fenvinex.jennycraigandroid.utils.TokenAuthenticator;
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity;
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.SelfMonitorActivityFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.OtherFoodSearchFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.OtherFoodSearchFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingHistoryFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingHistoryFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.DnaActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.DnaActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment;
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment;
import com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment;
import com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity;
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.ConnectWearableDeviceViewModel;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.ConnectWearableDeviceViewModel_Factory;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment_MembersInjector;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableOptionsFragment;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableOptionsFragment_MembersInjector;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.squareup.moshi.Moshi;
import com.vtrump.vtble.VTDeviceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Unchecked and raw-type warnings are silenced because impl providers are cast to a raw Provider
 * to bind them to their interface types. View-model providers are cast the same way so they fit
 * the Provider<ViewModel> values of the factory map.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Has no scope wrapper, like the other view-model fields, so every get() creates a new
  // ActivityModuleViewModel around the shared RequestInterface. Its only reader is the view-model
  // map, so screens reach it through the factory.
  private Provider<ActivityModuleViewModel> activityModuleViewModelProvider;

  // A DoubleCheck over exerciseServiceImplProvider, typed as the ExerciseService interface. Its
  // one get() on the SingleCheck beneath returns the cached impl, so the interface binding and the
  // impl provider hand out the same object once it exists.
  private Provider<ExerciseService> bindExerciseServiceProvider;

  // Interface-typed view of fastingServiceImplProvider, and injection sites mix the two. The
  // session manager, notifications handler, fasting and dashboard view models, JCApplication and
  // ReminderNotificationReceiver use this one. MenuActivity, AddFoodToLogWithServingActivity,
  // AddOtherCustomFoodActivity and ProgressNourishmentFragment use the impl provider. Both lead to
  // the same cached FastingServiceImpl.
  private Provider<FastingService> bindFastingServiceProvider;

  // Interface-typed view of menuServiceImplProvider, read only by the session manager and
  // DashboardViewModel. The impl provider itself feeds far more consumers.
  private Provider<MenuService> bindMenuServiceProvider;

  // Has no scope wrapper. Each instance receives the same bluetooth events MutableSharedFlow that
  // ScaleService receives, so this view model and the service share one event stream.
  private Provider<ConnectWearableDeviceViewModel> connectWearableDeviceViewModelProvider;

  // Has no scope wrapper; built from time API, carriers, user service, the menu and fasting
  // interfaces, dashboard analytics and the dispatcher provider.
  private Provider<DashboardViewModel> dashboardViewModelProvider;

  // SingleCheck caches the first ExerciseServiceImpl without taking a lock. It is read only
  // through bindExerciseServiceProvider.
  private Provider<ExerciseServiceImpl> exerciseServiceImplProvider;

  private Provider<ExerciseViewModel> exerciseViewModelProvider;

  // Has no scope wrapper; takes only the interface-typed fasting service, fasting progress
  // analytics and the dispatcher provider.
  private Provider<FastingProgressViewModel> fastingProgressViewModelProvider;

  // SingleCheck-cached FastingServiceImpl, built from the time API, the menu service impl,
  // RequestInterface and the newer key-value storage.
  private Provider<FastingServiceImpl> fastingServiceImplProvider;

  // Maps each of the 13 view-model classes to its own provider. Its get() yields a map of
  // providers, not view models. A view model is created only when an entry is looked up by class
  // and get() is called on that entry.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<MeasurementViewModel> measurementViewModelProvider;

  // SingleCheck-cached MenuServiceImpl, the most widely shared service here. The fasting and
  // exercise impls, the weight API, several view models, MainActivity and several fragments read
  // it directly.
  private Provider<MenuServiceImpl> menuServiceImplProvider;

  private Provider<MorePageViewModel> morePageViewModelProvider;

  // DoubleCheck-scoped, so JCApplication, BootCompleteReceiver and ReminderNotificationReceiver
  // all share one NotificationsHandler per component.
  private Provider<NotificationsHandler> notificationsHandlerProvider;

  private Provider<OtherFoodViewModel> otherFoodViewModelProvider;

  private Provider<ProgressViewModel> progressViewModelProvider;

  // Wraps RequestInterface; UpdateMotivationActivity is its only reader.
  private Provider<ApiDataSource> provideApiDataSourceProvider;

  // Combines the FlurryTracker and FirebaseTracker singletons. The scale, dashboard and fasting
  // progress analytics are all built on this one instance.
  private Provider<AppTrackers> provideAppTrackersProvider;

  // Depends on WearableApi and the legacy key-value storage. It is the interceptor given to
  // RequestInterface, so building the main client first builds the wearable client.
  private Provider<AuthorizationInterceptor> provideAuthorizationInterceptorProvider;

  // Read side of the bluetooth actions, which ScaleModule derives from the actions
  // MutableSharedFlow. ScaleService receives this one, and ScaleViewModel receives the mutable
  // one.
  private Provider<Flow<ScaleContract.BluetoothAction>> provideBluetoothActionsFlowProvider;

  // One actions flow per component. ScaleViewModel gets this mutable instance, and the Flow given
  // to ScaleService is built from this same instance.
  private Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> provideBluetoothActionsMutableSharedFlowProvider;

  // Events Flow built from the events MutableSharedFlow; ScaleViewModel receives this one.
  private Provider<Flow<ScaleContract.BluetoothEvent>> provideBluetoothEventsFlowProvider;

  // Shared events channel: ScaleService and ConnectWearableDeviceViewModel receive this mutable
  // instance, and ScaleViewModel receives the Flow built from it. Both event fields are
  // DoubleCheck-scoped; without that, each injection would get its own separate stream.
  private Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> provideBluetoothEventsMutableSharedFlowProvider;

  // Built without the refresh token interceptor, unlike the Sonic, Pdf and Nutrition clients; only
  // CenterLocatorFragment reads it.
  private Provider<CenterLocatorApi> provideCenterLocatorApiProvider;

  private Provider<ChuckInterceptor> provideChuckInterceptorProvider;

  private Provider<DashboardAnalytics> provideDashboardAnalyticsProvider;

  // One DispatcherProvider handed to the Scale, Dashboard, Exercise, StopFasting and
  // FastingProgress view models.
  private Provider<DispatcherProvider> provideDispatcherProvider;

  private Provider<FastingProgressAnalytics> provideFastingProgressAnalyticsProvider;

  private Provider<FirebaseTracker> provideFirebaseTrackerProvider;

  private Provider<FlurryTracker> provideFlurryTrackerProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  // Key-value storage over the newer SharedPreferences. The view models and service impls that
  // take a KeyValueStorageApi all receive this one.
  private Provider<KeyValueStorageApi> provideKeyValueStorageApiProvider;

  // Key-value storage over the legacy SharedPreferences. It shares the KeyValueStorageApi type
  // with the field above, so the compiler will not catch a swap. The token authenticator, both
  // interceptors, and every activity, fragment and receiver here that takes this type read the
  // legacy one.
  private Provider<KeyValueStorageApi> provideLegacyKeyValueStorageApiProvider;

  // Legacy SharedPreferences, built from the application context. It is also the input to
  // provideSharedPreferencesProvider, so the newer preferences are derived from it.
  private Provider<SharedPreferences> provideLegacySharedPreferencesProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<NutritionApi> provideNutritionApiProvider;

  private Provider<PdfApi> providePdfApiProvider;

  private Provider<RefreshTokenInterceptor> provideRefreshTokenInterceptorProvider;

  // Main API client, built with the authorization interceptor plus the shared call adapter,
  // converter, Chuck and logging interceptors. It is the most widely injected client in this
  // component.
  private Provider<RequestInterface> provideRetrofitInterfaceProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxJava2CallAdapterFactoryProvider;

  private Provider<ScaleAnalytics> provideScaledAnalyticsProvider;

  // Built from the interface-typed menu and fasting services. MainActivity, SplashActivity,
  // LoginFragment and SignUpFragment share this one instance.
  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SonicApi> provideSonicApiProvider;

  // One list instance per component, shared by DashboardViewModel and HomeDashboardFragment.
  private Provider<List<DashboardContract.SupportedCarrier>> provideSupportedCarriersProvider;

  // A DoubleCheck over the SingleCheck TimeApiImpl provider, exposed as the TimeApi interface and
  // shared by services, view models and several screens.
  private Provider<TimeApi> provideTimeApiProvider;

  // Takes the legacy key-value storage and the shared Retrofit pieces, and is handed to both
  // wearable API clients. It must be assigned before either of them.
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  private Provider<UserService> provideUserServiceProvider;

  // Only ScaleService reads it.
  private Provider<VTDeviceManager> provideVTDeviceManagerProvider;

  // One factory per component, built over the view-model map. A screen that receives it can reach
  // every one of the 13 mapped view models.
  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  // A second client of type WearableApiInterface, built from the same authenticator, adapter,
  // converter and interceptors as provideWearableApiInterfaceProvider. MenuServiceImpl is its only
  // reader.
  private Provider<WearableApiInterface> provideWearableApiInterfaceForHealthData$app_production_AWSReleaseProvider;

  // Token-authenticated WearableApi client. It is read by the authorization interceptor,
  // MenuServiceImpl, ExerciseServiceImpl, two view models, MainActivity and SplashActivity.
  private Provider<WearableApi> provideWearableApiInterfaceProvider;

  // Combines the weight API impl, newer key-value storage, time API and Moshi; ScaleViewModel is
  // its only reader.
  private Provider<WeightService> provideWeightServiceProvider;

  private Provider<ScaleViewModel> scaleViewModelProvider;

  private Provider<SelfMonitorViewModel> selfMonitorViewModelProvider;

  private Provider<StopFastingViewModel> stopFastingViewModelProvider;

  // TimeApiImpl_Factory takes no inputs. This SingleCheck caches the result, which is then
  // re-exposed as TimeApi.
  private Provider<TimeApiImpl> timeApiImplProvider;

  private Provider<UpdateInfoViewModel> updateInfoViewModelProvider;

  // Has no scope wrapper, but its only reader is the DoubleCheck user service, so it builds at
  // most once per component.
  private Provider<UserApiImpl> userApiImplProvider;

  // Has no scope wrapper, but is read only by the DoubleCheck weight service, so it too builds at
  // most once per component.
  private Provider<WeightApiImpl> weightApiImplProvider;

  // Private, so the graph is only built through Builder.build(), which supplies fresh module
  // instances and the checked Application.
  private DaggerAppComponent(AppModule appModuleParam, CacheModule cacheModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, ScaleModule scaleModuleParam,
      ServiceModule serviceModuleParam, AnalyticsModule analyticsModuleParam,
      Application applicationParam) {

    // All wiring happens in initialize. After the constructor returns, every provider field is
    // non-null, and the inject methods rely on that.
    initialize(appModuleParam, cacheModuleParam, viewModelFactoryModuleParam, scaleModuleParam, serviceModuleParam, analyticsModuleParam, applicationParam);

  }

  // Entry point to the component; the caller must set application() before build().
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Assigns every provider field in dependency order. A factory's create() captures the provider
  // objects it is given at that moment, so a field passed before it is assigned would be handed
  // over as null and fail only on the first get(). No instance is built here: DoubleCheck and
  // SingleCheck only wrap. DoubleCheck locks so concurrent first calls still yield one cached
  // instance, while SingleCheck caches without locking.
  private void initialize(final AppModule appModuleParam, final CacheModule cacheModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final ScaleModule scaleModuleParam, final ServiceModule serviceModuleParam,
      final AnalyticsModule analyticsModuleParam, final Application applicationParam) {

    // Legacy preferences come first. Legacy key-value storage captures this field, and through it
    // so do the token authenticator, both interceptors and every client built on them.
    this.provideLegacySharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideLegacySharedPreferencesFactory.create(appModuleParam, NetworkModule_GetApplicationContextFactory.create()));
    // Must follow the legacy preferences and precede the token authenticator, the authorization
    // interceptor and the refresh token interceptor, which all take this legacy storage.
    this.provideLegacyKeyValueStorageApiProvider = DoubleCheck.provider(CacheModule_ProvideLegacyKeyValueStorageApiFactory.create(cacheModuleParam, this.provideLegacySharedPreferencesProvider));
    // The call adapter, converter, Chuck and logging interceptors are set next because nearly
    // every client below passes all four of them.
    this.provideRxJava2CallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideRxJava2CallAdapterFactoryFactory.create());
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactoryFactory.create());
    this.provideChuckInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideChuckInterceptorFactory.create(NetworkModule_GetApplicationContextFactory.create()));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create());
    // Needs the legacy storage and all four shared Retrofit pieces, so it comes after them and
    // before both wearable clients that receive it.
    this.provideTokenAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideTokenAuthenticatorFactory.create(this.provideLegacyKeyValueStorageApiProvider, this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // WearableApi is built from the token authenticator. It must precede the authorization
    // interceptor, which takes it.
    this.provideWearableApiInterfaceProvider = DoubleCheck.provider(NetworkModule_ProvideWearableApiInterfaceFactory.create(this.provideTokenAuthenticatorProvider, this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // Trace of a first get() on RequestInterface: the factory may ask this interceptor, which asks
    // WearableApi, which asks the token authenticator, which asks legacy storage, which asks
    // legacy preferences. One injection can therefore create a chain of singletons at once.
    this.provideAuthorizationInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthorizationInterceptorFactory.create(NetworkModule_GetApplicationContextFactory.create(), this.provideWearableApiInterfaceProvider, this.provideLegacyKeyValueStorageApiProvider));
    // The main client is set only after its interceptor exists; ApiDataSource and many services
    // and view models below capture this field.
    this.provideRetrofitInterfaceProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitInterfaceFactory.create(this.provideAuthorizationInterceptorProvider, this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // Built only from RequestInterface.
    this.provideApiDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideApiDataSourceFactory.create(this.provideRetrofitInterfaceProvider));
    // Impl is cached by SingleCheck, then re-exposed as TimeApi through a DoubleCheck; the raw
    // cast bridges the impl and interface types.
    this.timeApiImplProvider = SingleCheck.provider(TimeApiImpl_Factory.create());
    this.provideTimeApiProvider = DoubleCheck.provider((Provider) this.timeApiImplProvider);
    // The newer preferences take the legacy provider, so they must follow it. Both are separate
    // singletons of the same SharedPreferences type.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, this.provideLegacySharedPreferencesProvider));
    // Same five inputs as WearableApi, but a separate singleton; it must be set before
    // MenuServiceImpl.
    this.provideWearableApiInterfaceForHealthData$app_production_AWSReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory.create(this.provideTokenAuthenticatorProvider, this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // MenuServiceImpl needs the time API, RequestInterface, WearableApi, newer preferences and the
    // health client. All of these are assigned above, which is why it sits here.
    this.menuServiceImplProvider = SingleCheck.provider(MenuServiceImpl_Factory.create(NetworkModule_GetApplicationContextFactory.create(), this.provideTimeApiProvider, this.provideRetrofitInterfaceProvider, this.provideWearableApiInterfaceProvider, this.provideSharedPreferencesProvider, this.provideWearableApiInterfaceForHealthData$app_production_AWSReleaseProvider));
    // Interface binding for the menu service; the session manager and DashboardViewModel read this
    // one.
    this.bindMenuServiceProvider = DoubleCheck.provider((Provider) this.menuServiceImplProvider);
    // Storage over the newer preferences, so it must follow provideSharedPreferencesProvider.
    // Fasting, exercise, weight and several view models capture it.
    this.provideKeyValueStorageApiProvider = DoubleCheck.provider(CacheModule_ProvideKeyValueStorageApiFactory.create(cacheModuleParam, this.provideSharedPreferencesProvider));
    // Takes menuServiceImplProvider directly, not the interface binding; both return the same
    // cached impl.
    this.fastingServiceImplProvider = SingleCheck.provider(FastingServiceImpl_Factory.create(this.provideTimeApiProvider, this.menuServiceImplProvider, this.provideRetrofitInterfaceProvider, this.provideKeyValueStorageApiProvider));
    this.bindFastingServiceProvider = DoubleCheck.provider((Provider) this.fastingServiceImplProvider);
    // Session manager is set after both interface bindings it takes.
    this.provideSessionManagerProvider = DoubleCheck.provider(ServiceModule_ProvideSessionManagerFactory.create(serviceModuleParam, this.bindMenuServiceProvider, this.bindFastingServiceProvider));
    // From here on the view models get no scope wrapper, so each get() creates a new one. These
    // lines only store providers, so their order among themselves is free as long as their inputs
    // are already set.
    this.selfMonitorViewModelProvider = SelfMonitorViewModel_Factory.create(NetworkModule_GetApplicationContextFactory.create(), this.menuServiceImplProvider, this.provideRetrofitInterfaceProvider, this.provideWearableApiInterfaceProvider, this.provideKeyValueStorageApiProvider);
    this.measurementViewModelProvider = MeasurementViewModel_Factory.create(this.provideRetrofitInterfaceProvider);
    this.progressViewModelProvider = ProgressViewModel_Factory.create(this.provideRetrofitInterfaceProvider, this.provideTimeApiProvider, this.menuServiceImplProvider);
    this.morePageViewModelProvider = MorePageViewModel_Factory.create(this.provideRetrofitInterfaceProvider);
    this.updateInfoViewModelProvider = UpdateInfoViewModel_Factory.create(this.provideKeyValueStorageApiProvider, this.provideRetrofitInterfaceProvider);
    this.otherFoodViewModelProvider = OtherFoodViewModel_Factory.create(this.provideRetrofitInterfaceProvider);
    // Events channel is created before ConnectWearableDeviceViewModel and the events Flow, both of
    // which capture it.
    this.provideBluetoothEventsMutableSharedFlowProvider = DoubleCheck.provider(ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory.create(scaleModuleParam));
    // Takes the mutable events flow, the same instance ScaleService later receives.
    this.connectWearableDeviceViewModelProvider = ConnectWearableDeviceViewModel_Factory.create(this.provideWearableApiInterfaceProvider, NetworkModule_GetApplicationContextFactory.create(), this.provideBluetoothEventsMutableSharedFlowProvider, this.provideKeyValueStorageApiProvider);
    this.activityModuleViewModelProvider = ActivityModuleViewModel_Factory.create(this.provideRetrofitInterfaceProvider);
    // Events Flow is derived from the mutable flow just set, and must follow it.
    this.provideBluetoothEventsFlowProvider = DoubleCheck.provider(ScaleModule_ProvideBluetoothEventsFlowFactory.create(scaleModuleParam, this.provideBluetoothEventsMutableSharedFlowProvider));
    // Actions channel; ScaleViewModel captures it below, and the actions Flow for ScaleService is
    // derived from it near the end of initialize.
    this.provideBluetoothActionsMutableSharedFlowProvider = DoubleCheck.provider(ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory.create(scaleModuleParam));
    // Has no scope wrapper; it is only consumed through the DoubleCheck weight service on the next
    // lines.
    this.weightApiImplProvider = WeightApiImpl_Factory.create(this.provideRetrofitInterfaceProvider, this.menuServiceImplProvider, this.provideTimeApiProvider);
    this.provideMoshiProvider = DoubleCheck.provider(AppModule_ProvideMoshiFactory.create(appModuleParam));
    // Raw cast exposes WeightApiImpl's provider under the API type ServiceModule expects; Moshi is
    // set just before so it can be captured here.
    this.provideWeightServiceProvider = DoubleCheck.provider(ServiceModule_ProvideWeightServiceFactory.create(serviceModuleParam, (Provider) this.weightApiImplProvider, this.provideKeyValueStorageApiProvider, this.provideTimeApiProvider, this.provideMoshiProvider));
    // The two trackers are created first because AppTrackers takes both.
    this.provideFlurryTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFlurryTrackerFactory.create(analyticsModuleParam));
    this.provideFirebaseTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseTrackerFactory.create(analyticsModuleParam, NetworkModule_GetApplicationContextFactory.create()));
    // Every analytics facade below takes this one AppTrackers.
    this.provideAppTrackersProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppTrackersFactory.create(analyticsModuleParam, this.provideFlurryTrackerProvider, this.provideFirebaseTrackerProvider));
    // The field name says Scaled, while the type is ScaleAnalytics; ScaleViewModel,
    // ProgressWeightFragment and WearableOptionsFragment share it.
    this.provideScaledAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideScaledAnalyticsFactory.create(analyticsModuleParam, this.provideAppTrackersProvider));
    // Set before the view models that capture it: Scale, Dashboard, Exercise, StopFasting and
    // FastingProgress.
    this.provideDispatcherProvider = DoubleCheck.provider(AppModule_ProvideDispatcherProviderFactory.create(appModuleParam));
    // Example wiring: each new ScaleViewModel gets the events Flow, the shared actions
    // MutableSharedFlow, the weight service, scale analytics and the dispatcher provider. Every
    // instance therefore talks to the same two bluetooth channels as ScaleService.
    this.scaleViewModelProvider = ScaleViewModel_Factory.create(this.provideBluetoothEventsFlowProvider, this.provideBluetoothActionsMutableSharedFlowProvider, this.provideWeightServiceProvider, this.provideScaledAnalyticsProvider, this.provideDispatcherProvider);
    // Carriers list is a singleton, so the dashboard view model and HomeDashboardFragment see the
    // same list.
    this.provideSupportedCarriersProvider = DoubleCheck.provider(AppModule_ProvideSupportedCarriersFactory.create(appModuleParam));
    this.userApiImplProvider = UserApiImpl_Factory.create(this.provideRetrofitInterfaceProvider);
    // Raw cast exposes UserApiImpl's provider under the type ServiceModule expects;
    // DashboardViewModel is the user service's only reader.
    this.provideUserServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUserServiceFactory.create(serviceModuleParam, (Provider) this.userApiImplProvider, this.provideTimeApiProvider));
    this.provideDashboardAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideDashboardAnalyticsFactory.create(analyticsModuleParam, this.provideAppTrackersProvider));
    // Uses the interface bindings for menu and fasting, not the impl providers.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(this.provideTimeApiProvider, this.provideSupportedCarriersProvider, this.provideUserServiceProvider, this.bindMenuServiceProvider, this.bindFastingServiceProvider, this.provideDashboardAnalyticsProvider, this.provideDispatcherProvider);
    // ExerciseServiceImpl needs the context, newer storage, RequestInterface, WearableApi, time
    // API and menu service impl, all set above.
    this.exerciseServiceImplProvider = SingleCheck.provider(ExerciseServiceImpl_Factory.create(NetworkModule_GetApplicationContextFactory.create(), this.provideKeyValueStorageApiProvider, this.provideRetrofitInterfaceProvider, this.provideWearableApiInterfaceProvider, this.provideTimeApiProvider, this.menuServiceImplProvider));
    this.bindExerciseServiceProvider = DoubleCheck.provider((Provider) this.exerciseServiceImplProvider);
    // Reads the exercise service through its interface binding, which must already be assigned.
    this.exerciseViewModelProvider = ExerciseViewModel_Factory.create(this.provideTimeApiProvider, this.bindExerciseServiceProvider, this.provideDispatcherProvider);
    // Takes the interface-typed fasting service, so it shares the cached FastingServiceImpl with
    // JCApplication and the receivers.
    this.stopFastingViewModelProvider = StopFastingViewModel_Factory.create(this.provideTimeApiProvider, this.bindFastingServiceProvider, this.provideDispatcherProvider);
    this.provideFastingProgressAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideFastingProgressAnalyticsFactory.create(analyticsModuleParam, this.provideAppTrackersProvider));
    // Fasting progress analytics is set on the line before because this view model captures it.
    this.fastingProgressViewModelProvider = FastingProgressViewModel_Factory.create(this.bindFastingServiceProvider, this.provideFastingProgressAnalyticsProvider, this.provideDispatcherProvider);
    // Must follow all 13 view-model assignments, since each put captures the field's current
    // value; a null here would surface only when that class is requested. The 13 sizes the builder
    // for the 13 puts below.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(13)
        .put(SelfMonitorViewModel.class, (Provider) this.selfMonitorViewModelProvider)
        .put(MeasurementViewModel.class, (Provider) this.measurementViewModelProvider)
        .put(ProgressViewModel.class, (Provider) this.progressViewModelProvider)
        .put(MorePageViewModel.class, (Provider) this.morePageViewModelProvider)
        .put(UpdateInfoViewModel.class, (Provider) this.updateInfoViewModelProvider)
        .put(OtherFoodViewModel.class, (Provider) this.otherFoodViewModelProvider)
        .put(ConnectWearableDeviceViewModel.class, (Provider) this.connectWearableDeviceViewModelProvider)
        .put(ActivityModuleViewModel.class, (Provider) this.activityModuleViewModelProvider)
        .put(ScaleViewModel.class, (Provider) this.scaleViewModelProvider)
        .put(DashboardViewModel.class, (Provider) this.dashboardViewModelProvider)
        .put(ExerciseViewModel.class, (Provider) this.exerciseViewModelProvider)
        .put(StopFastingViewModel.class, (Provider) this.stopFastingViewModelProvider)
        .put(FastingProgressViewModel.class, (Provider) this.fastingProgressViewModelProvider)
        .build();
    // The factory is built over the finished map. A new view model must be added to the map, not
    // just to a field, to be reachable here.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelFactoryModuleParam, this.mapOfClassOfAndProviderOfViewModelProvider));
    // Refresh token interceptor depends only on the context and legacy storage, so it can come
    // this late; the Sonic, Pdf and Nutrition clients capture it.
    this.provideRefreshTokenInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRefreshTokenInterceptorFactory.create(NetworkModule_GetApplicationContextFactory.create(), this.provideLegacyKeyValueStorageApiProvider));
    // The Sonic, Pdf and Nutrition clients share the refresh interceptor, call adapter, converter
    // and both logging-related interceptors.
    this.provideSonicApiProvider = DoubleCheck.provider(NetworkModule_ProvideSonicApiFactory.create(this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideRefreshTokenInterceptorProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    this.providePdfApiProvider = DoubleCheck.provider(NetworkModule_ProvidePdfApiFactory.create(this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideRefreshTokenInterceptorProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    this.provideNutritionApiProvider = DoubleCheck.provider(NetworkModule_ProvideNutritionApiFactory.create(this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideRefreshTokenInterceptorProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // Center locator client takes no token or refresh interceptor.
    this.provideCenterLocatorApiProvider = DoubleCheck.provider(NetworkModule_ProvideCenterLocatorApiFactory.create(this.provideRxJava2CallAdapterFactoryProvider, this.provideGsonConverterFactoryProvider, this.provideChuckInterceptorProvider, this.provideLoggingInterceptorProvider));
    // Device manager built from the application context; ScaleService is its only reader.
    this.provideVTDeviceManagerProvider = DoubleCheck.provider(ScaleModule_ProvideVTDeviceManagerFactory.create(scaleModuleParam, NetworkModule_GetApplicationContextFactory.create()));
    // Actions Flow is derived from the actions MutableSharedFlow set earlier, so the Flow
    // ScaleService reads and the mutable flow ScaleViewModel writes are the same channel.
    this.provideBluetoothActionsFlowProvider = DoubleCheck.provider(ScaleModule_ProvideBluetoothActionsFlowFactory.create(scaleModuleParam, this.provideBluetoothActionsMutableSharedFlowProvider));
    // Takes the interface-typed fasting service, which shares its instance with JCApplication and
    // ReminderNotificationReceiver.
    this.notificationsHandlerProvider = DoubleCheck.provider(NotificationsHandler_Factory.create(NetworkModule_GetApplicationContextFactory.create(), this.bindFastingServiceProvider));
  }

  // Each public inject overload forwards to a private helper that fills the instance's fields
  // through its MembersInjector. Callers must inject before touching those members. Every provider
  // read by the inject helpers is cached, so a repeated call refills the fields with the same
  // objects.
  @Override
  public void inject(AddWaterActivity addWaterActivity) {
    injectAddWaterActivity(addWaterActivity);
  }

  @Override
  public void inject(UpdateMotivationActivity updateMotivationActivity) {
    injectUpdateMotivationActivity(updateMotivationActivity);
  }

  @Override
  public void inject(ClearTrackingActivity clearTrackingActivity) {
    injectClearTrackingActivity(clearTrackingActivity);
  }

  // MainActivity's members are filled from the wearable client, session manager, legacy storage
  // and menu service impl.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // Fills mPostApi with the wearable client, as MainActivity does, plus the session manager and
  // legacy storage.
  @Override
  public void inject(com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(AddFoodToLogWithServingActivity addFoodToLogWithServingActivity) {
    injectAddFoodToLogWithServingActivity(addFoodToLogWithServingActivity);
  }

  @Override
  public void inject(MeasurementActivity measurementActivity) {
    injectMeasurementActivity(measurementActivity);
  }

  @Override
  public void inject(UpdateInfoActivity updateInfoActivity) {
    injectUpdateInfoActivity(updateInfoActivity);
  }

  // ScaleActivity gets only the view-model factory; the ScaleViewModel it obtains shares bluetooth
  // channels with ScaleService.
  @Override
  public void inject(ScaleActivity scaleActivity) {
    injectScaleActivity(scaleActivity);
  }

  @Override
  public void inject(SelectWearableOptionsActivity selectWearableOptionsActivity) {
    injectSelectWearableOptionsActivity(selectWearableOptionsActivity);
  }

  @Override
  public void inject(MenuPdfActivity menuPdfActivity) {
    injectMenuPdfActivity(menuPdfActivity);
  }

  // Receives the Pdf client, which carries the refresh token interceptor.
  @Override
  public void inject(DnaActivity dnaActivity) {
    injectDnaActivity(dnaActivity);
  }

  @Override
  public void inject(MenuActivity menuActivity) {
    injectMenuActivity(menuActivity);
  }

  @Override
  public void inject(SelectOtherFoodOptionsActivity selectOtherFoodOptionsActivity) {
    injectSelectOtherFoodOptionsActivity(selectOtherFoodOptionsActivity);
  }

  @Override
  public void inject(AddOtherCustomFoodActivity addOtherCustomFoodActivity) {
    injectAddOtherCustomFoodActivity(addOtherCustomFoodActivity);
  }

  @Override
  public void inject(AddExerciseActivity addExerciseActivity) {
    injectAddExerciseActivity(addExerciseActivity);
  }

  @Override
  public void inject(ExerciseActivity exerciseActivity) {
    injectExerciseActivity(exerciseActivity);
  }

  @Override
  public void inject(BarCodeScanActivity barCodeScanActivity) {
    injectBarCodeScanActivity(barCodeScanActivity);
  }

  @Override
  public void inject(SelfMonitorFragment selfMonitorFragment) {
    injectSelfMonitorFragment(selfMonitorFragment);
  }

  @Override
  public void inject(UpdateProgressWeightFragment updateProgressWeightFragment) {
    injectUpdateProgressWeightFragment(updateProgressWeightFragment);
  }

  @Override
  public void inject(ClearTrackingHistoryFragment clearTrackingHistoryFragment) {
    injectClearTrackingHistoryFragment(clearTrackingHistoryFragment);
  }

  @Override
  public void inject(OtherFoodSearchFragment otherFoodSearchFragment) {
    injectOtherFoodSearchFragment(otherFoodSearchFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(ProgressFragment progressFragment) {
    injectProgressFragment(progressFragment);
  }

  @Override
  public void inject(WearableConnectDisconnectFragment wearableConnectDisconnectFragment) {
    injectWearableConnectDisconnectFragment(wearableConnectDisconnectFragment);
  }

  @Override
  public void inject(HomeDashboardFragment homeDashboardFragment) {
    injectHomeDashboardFragment(homeDashboardFragment);
  }

  @Override
  public void inject(UpdateWeightFragment updateWeightFragment) {
    injectUpdateWeightFragment(updateWeightFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(CenterLocatorFragment centerLocatorFragment) {
    injectCenterLocatorFragment(centerLocatorFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(WeightLossJourneyFragment weightLossJourneyFragment) {
    injectWeightLossJourneyFragment(weightLossJourneyFragment);
  }

  @Override
  public void inject(ProgressWeightFragment progressWeightFragment) {
    injectProgressWeightFragment(progressWeightFragment);
  }

  @Override
  public void inject(WearableOptionsFragment wearableOptionsFragment) {
    injectWearableOptionsFragment(wearableOptionsFragment);
  }

  // Writes the field directly rather than through a MembersInjector. The field must stay
  // accessible from this package, and it receives the legacy storage like the other screens.
  @Override
  public void inject(SelfMonitorActivityFragment selfMonitorActivityFragment) {
    selfMonitorActivityFragment.keyValueStorageApi = provideLegacyKeyValueStorageApiProvider.get();
  }

  // ProgressNourishmentFragment's members are filled by the private helper further down.
  @Override
  public void inject(ProgressNourishmentFragment progressNourishmentFragment) {
    injectProgressNourishmentFragment(progressNourishmentFragment);
  }

  @Override
  public void inject(StopFastingDialogFragment stopFastingDialogFragment) {
    injectStopFastingDialogFragment(stopFastingDialogFragment);
  }

  // ScaleService is filled with the device manager and both bluetooth channels.
  @Override
  public void inject(ScaleService scaleService) {
    injectScaleService(scaleService);
  }

  // JCApplication receives the notifications handler and the interface-typed fasting service.
  @Override
  public void inject(JCApplication jCApplication) {
    injectJCApplication(jCApplication);
  }

  @Override
  public void inject(BootCompleteReceiver bootCompleteReceiver) {
    injectBootCompleteReceiver(bootCompleteReceiver);
  }

  @Override
  public void inject(ReminderNotificationReceiver reminderNotificationReceiver) {
    injectReminderNotificationReceiver(reminderNotificationReceiver);
  }

  // Returns the instance it was given; the public inject ignores that value. Here mPostApi is
  // RequestInterface.
  private AddWaterActivity injectAddWaterActivity(AddWaterActivity instance) {
    AddWaterActivity_MembersInjector.injectMPostApi(instance, this.provideRetrofitInterfaceProvider.get());
    return instance;
  }

  // Gets ApiDataSource, the only injection site of that type.
  private UpdateMotivationActivity injectUpdateMotivationActivity(UpdateMotivationActivity instance) {
    UpdateMotivationActivity_MembersInjector.injectMRepository(instance, this.provideApiDataSourceProvider.get());
    return instance;
  }

  private ClearTrackingActivity injectClearTrackingActivity(ClearTrackingActivity instance) {
    ClearTrackingActivity_MembersInjector.injectMPostApi(instance, this.provideRetrofitInterfaceProvider.get());
    return instance;
  }

  // mPostApi here is the wearable client, while on AddWaterActivity the member of the same name is
  // RequestInterface. The same member name carries different clients depending on the screen.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPostApi(instance, this.provideWearableApiInterfaceProvider.get());
    MainActivity_MembersInjector.injectSessionManager(instance, this.provideSessionManagerProvider.get());
    MainActivity_MembersInjector.injectKeyValueStorageApi(instance, this.provideLegacyKeyValueStorageApiProvider.get());
    MainActivity_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    return instance;
  }

  private com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity injectSplashActivity(com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity instance) {
    com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity_MembersInjector.injectMPostApi(instance, this.provideWearableApiInterfaceProvider.get());
    com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity_MembersInjector.injectSessionManager(instance, this.provideSessionManagerProvider.get());
    com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity_MembersInjector.injectKeyValueStorageApi(instance, this.provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // Receives fastingServiceImplProvider, so the member is typed as the impl, not FastingService;
  // it is still the same cached object.
  private AddFoodToLogWithServingActivity injectAddFoodToLogWithServingActivity(AddFoodToLogWithServingActivity instance) {
    AddFoodToLogWithServingActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    AddFoodToLogWithServingActivity_MembersInjector.injectFastingService(instance, fastingServiceImplProvider.get());
    return instance;
  }

  private MeasurementActivity injectMeasurementActivity(MeasurementActivity instance) {
    MeasurementActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  // Gets legacy storage directly, while the UpdateInfoViewModel it builds through the factory
  // holds the newer storage. The screen and its view model therefore read two different stores.
  private UpdateInfoActivity injectUpdateInfoActivity(UpdateInfoActivity instance) {
    UpdateInfoActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    UpdateInfoActivity_MembersInjector.injectSonicApi(instance, provideSonicApiProvider.get());
    UpdateInfoActivity_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  private ScaleActivity injectScaleActivity(ScaleActivity instance) {
    ScaleActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private SelectWearableOptionsActivity injectSelectWearableOptionsActivity(
      SelectWearableOptionsActivity instance) {
    SelectWearableOptionsActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  // MenuPdfActivity gets RequestInterface, not the Pdf client.
  private MenuPdfActivity injectMenuPdfActivity(MenuPdfActivity instance) {
    MenuPdfActivity_MembersInjector.injectRequestInterface(instance, provideRetrofitInterfaceProvider.get());
    return instance;
  }

  private DnaActivity injectDnaActivity(DnaActivity instance) {
    DnaActivity_MembersInjector.injectPdfApi(instance, providePdfApiProvider.get());
    return instance;
  }

  // Mixes the view-model factory with the time API, the fasting impl and legacy storage.
  private MenuActivity injectMenuActivity(MenuActivity instance) {
    MenuActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    MenuActivity_MembersInjector.injectTimeApi(instance, provideTimeApiProvider.get());
    MenuActivity_MembersInjector.injectFastingService(instance, fastingServiceImplProvider.get());
    MenuActivity_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  private SelectOtherFoodOptionsActivity injectSelectOtherFoodOptionsActivity(
      SelectOtherFoodOptionsActivity instance) {
    SelectOtherFoodOptionsActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private AddOtherCustomFoodActivity injectAddOtherCustomFoodActivity(
      AddOtherCustomFoodActivity instance) {
    AddOtherCustomFoodActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    AddOtherCustomFoodActivity_MembersInjector.injectFastingService(instance, fastingServiceImplProvider.get());
    return instance;
  }

  private AddExerciseActivity injectAddExerciseActivity(AddExerciseActivity instance) {
    AddExerciseActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private ExerciseActivity injectExerciseActivity(ExerciseActivity instance) {
    ExerciseActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private BarCodeScanActivity injectBarCodeScanActivity(BarCodeScanActivity instance) {
    BarCodeScanActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  // Gets legacy storage, while SelfMonitorViewModel from the same factory holds the newer storage.
  private SelfMonitorFragment injectSelfMonitorFragment(SelfMonitorFragment instance) {
    SelfMonitorFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    SelfMonitorFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // Members come from RequestInterface, the menu service impl and the time API, the same trio as
  // UpdateWeightFragment.
  private UpdateProgressWeightFragment injectUpdateProgressWeightFragment(
      UpdateProgressWeightFragment instance) {
    UpdateProgressWeightFragment_MembersInjector.injectMPostApi(instance, provideRetrofitInterfaceProvider.get());
    UpdateProgressWeightFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    UpdateProgressWeightFragment_MembersInjector.injectTimeApi(instance, provideTimeApiProvider.get());
    return instance;
  }

  private ClearTrackingHistoryFragment injectClearTrackingHistoryFragment(
      ClearTrackingHistoryFragment instance) {
    ClearTrackingHistoryFragment_MembersInjector.injectMPostApi(instance, provideRetrofitInterfaceProvider.get());
    return instance;
  }

  // NutritionApi is the refresh-token client and is read only here.
  private OtherFoodSearchFragment injectOtherFoodSearchFragment(OtherFoodSearchFragment instance) {
    OtherFoodSearchFragment_MembersInjector.injectNutritionApi(instance, provideNutritionApiProvider.get());
    return instance;
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    MoreFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  private ProgressFragment injectProgressFragment(ProgressFragment instance) {
    ProgressFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    ProgressFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    return instance;
  }

  // Gets the menu impl, the factory and legacy storage. ConnectWearableDeviceViewModel from that
  // factory holds the newer storage instead.
  private WearableConnectDisconnectFragment injectWearableConnectDisconnectFragment(
      WearableConnectDisconnectFragment instance) {
    WearableConnectDisconnectFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    WearableConnectDisconnectFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    WearableConnectDisconnectFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // The supported carriers list is the same singleton DashboardViewModel receives.
  private HomeDashboardFragment injectHomeDashboardFragment(HomeDashboardFragment instance) {
    HomeDashboardFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    HomeDashboardFragment_MembersInjector.injectSupportedCarriers(instance, provideSupportedCarriersProvider.get());
    return instance;
  }

  private UpdateWeightFragment injectUpdateWeightFragment(UpdateWeightFragment instance) {
    UpdateWeightFragment_MembersInjector.injectRequestInterface(instance, provideRetrofitInterfaceProvider.get());
    UpdateWeightFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    UpdateWeightFragment_MembersInjector.injectTimeApi(instance, provideTimeApiProvider.get());
    return instance;
  }

  // Login gets both RequestInterface and the Sonic client, plus the shared session manager and
  // legacy storage; SignUpFragment is wired identically.
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectRequestInterface(instance, provideRetrofitInterfaceProvider.get());
    LoginFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    LoginFragment_MembersInjector.injectClientForSonic(instance, provideSonicApiProvider.get());
    LoginFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // Only reader of the center locator client.
  private CenterLocatorFragment injectCenterLocatorFragment(CenterLocatorFragment instance) {
    CenterLocatorFragment_MembersInjector.injectClientForCenterLocator(instance, provideCenterLocatorApiProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragment_MembersInjector.injectRequestInterface(instance, provideRetrofitInterfaceProvider.get());
    SignUpFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    SignUpFragment_MembersInjector.injectClientForSonic(instance, provideSonicApiProvider.get());
    SignUpFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // Gets the menu impl, the Sonic client and legacy storage, with no RequestInterface.
  private WeightLossJourneyFragment injectWeightLossJourneyFragment(
      WeightLossJourneyFragment instance) {
    WeightLossJourneyFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    WeightLossJourneyFragment_MembersInjector.injectClientForSonic(instance, provideSonicApiProvider.get());
    WeightLossJourneyFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  // Shares the ScaleAnalytics singleton with ScaleViewModel and WearableOptionsFragment.
  private ProgressWeightFragment injectProgressWeightFragment(ProgressWeightFragment instance) {
    ProgressWeightFragment_MembersInjector.injectMenuServiceImpl(instance, menuServiceImplProvider.get());
    ProgressWeightFragment_MembersInjector.injectScaleAnalytics(instance, provideScaledAnalyticsProvider.get());
    return instance;
  }

  private WearableOptionsFragment injectWearableOptionsFragment(WearableOptionsFragment instance) {
    WearableOptionsFragment_MembersInjector.injectScaleAnalytics(instance, provideScaledAnalyticsProvider.get());
    WearableOptionsFragment_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  private ProgressNourishmentFragment injectProgressNourishmentFragment(
      ProgressNourishmentFragment instance) {
    ProgressNourishmentFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    ProgressNourishmentFragment_MembersInjector.injectFastingServiceImpl(instance, fastingServiceImplProvider.get());
    ProgressNourishmentFragment_MembersInjector.injectTimeApi(instance, provideTimeApiProvider.get());
    return instance;
  }

  // Gets dashboard analytics, the same instance DashboardViewModel holds.
  private StopFastingDialogFragment injectStopFastingDialogFragment(
      StopFastingDialogFragment instance) {
    StopFastingDialogFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
    StopFastingDialogFragment_MembersInjector.injectAnalytics(instance, provideDashboardAnalyticsProvider.get());
    return instance;
  }

  // Example: ScaleService receives the device manager, the actions Flow derived from the mutable
  // actions flow ScaleViewModel holds, and the mutable events flow whose derived Flow
  // ScaleViewModel holds. Both directions between service and view model therefore run over
  // component-wide singletons.
  private ScaleService injectScaleService(ScaleService instance) {
    ScaleService_MembersInjector.injectVtDeviceManager(instance, provideVTDeviceManagerProvider.get());
    ScaleService_MembersInjector.injectBluetoothActionsFlow(instance, provideBluetoothActionsFlowProvider.get());
    ScaleService_MembersInjector.injectBluetoothEventsFlow(instance, provideBluetoothEventsMutableSharedFlowProvider.get());
    return instance;
  }

  // Gets the interface-typed fasting service and the shared notifications handler.
  private JCApplication injectJCApplication(JCApplication instance) {
    JCApplication_MembersInjector.injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    JCApplication_MembersInjector.injectFastingService(instance, bindFastingServiceProvider.get());
    return instance;
  }

  // Only the notifications handler is filled.
  private BootCompleteReceiver injectBootCompleteReceiver(BootCompleteReceiver instance) {
    BootCompleteReceiver_MembersInjector.injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    return instance;
  }

  // Shares the notifications handler and fasting service with JCApplication, and reads legacy
  // storage.
  private ReminderNotificationReceiver injectReminderNotificationReceiver(
      ReminderNotificationReceiver instance) {
    ReminderNotificationReceiver_MembersInjector.injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    ReminderNotificationReceiver_MembersInjector.injectFastingService(instance, bindFastingServiceProvider.get());
    ReminderNotificationReceiver_MembersInjector.injectKeyValueStorageApi(instance, provideLegacyKeyValueStorageApiProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationsHandler handler) {
  }

  // Collects the one required input. Modules are constructed fresh in build(), so each build()
  // call yields an independent graph with its own singletons.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at this call with a NullPointerException, so a missing Application is never
      // stored.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every module is created with its no-argument constructor; any state the modules need comes
      // from their provide methods, not from this builder.
      return new DaggerAppComponent(new AppModule(), new CacheModule(), new ViewModelFactoryModule(), new ScaleModule(), new ServiceModule(), new AnalyticsModule(), application);
    }
  }
}
