/*
 * Declares the application-wide Dagger graph that combines the app's modules, including the view
 * model map and factory. It exposes member-injection entry points for the activities, fragments,
 * services and receivers that need dependencies. The Application instance is supplied through the
 * builder before build(). Each listed class must call the matching inject with itself before it
 * reads its injected fields.
 */
package com.fenvinex.jennycraigandroid.injection.component

import android.app.Application
import com.fenvinex.jennycraigandroid.exercise.ExerciseActivity
import com.fenvinex.jennycraigandroid.injection.ViewModelsModule
import com.fenvinex.jennycraigandroid.injection.module.AnalyticsModule
import com.fenvinex.jennycraigandroid.injection.module.ApiModule
import com.fenvinex.jennycraigandroid.injection.module.AppModule
import com.fenvinex.jennycraigandroid.injection.module.BridgeInterfaceModule
import com.fenvinex.jennycraigandroid.injection.module.CacheModule
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule
import com.fenvinex.jennycraigandroid.injection.module.ScaleModule
import com.fenvinex.jennycraigandroid.injection.module.ServiceModule
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.main.home.StopFastingDialogFragment
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler
import com.fenvinex.jennycraigandroid.receivers.BootCompleteReceiver
import com.fenvinex.jennycraigandroid.receivers.ReminderNotificationReceiver
import com.fenvinex.jennycraigandroid.scale.ScaleActivity
import com.fenvinex.jennycraigandroid.scale.ScaleService
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity
import com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.SelfMonitorActivityFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.OtherFoodSearchFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingHistoryFragment
import com.fenvinex.jennycraigandroid.view.ui.home.settings.DnaActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginFragment
import com.fenvinex.jennycraigandroid.view.ui.registration.SignUpFragment
import com.fenvinex.jennycraigandroid.view.ui.registration.WeightLossJourneyFragment
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableOptionsFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, CacheModule::class, NetworkModule::class, BridgeInterfaceModule::class, ViewModelsModule::class, ScaleModule::class, ServiceModule::class, ApiModule::class, AnalyticsModule::class])
interface AppComponent {
   fun inject(jcApplication: JCApplication)
   fun inject(bootCompleteReceiver: BootCompleteReceiver)
   fun inject(reminderNotificationHandler: ReminderNotificationReceiver)
   /**
    * Dagger resolves these overloads by the argument's static type. A subclass passed as one of
    * these types only gets the fields declared up to that type injected, unless the subclass has
    * its own method here.
    */
   fun inject(fragment: HomeDashboardFragment)
   fun inject(fragment: ProgressFragment)
   fun inject(barCodeScanFragment: BarCodeScanActivity)
   fun inject(scaleActivity: ScaleActivity)
   fun inject(connectFragment: CenterLocatorFragment)
   fun inject(otherFoodSearchFragment: OtherFoodSearchFragment)
   fun inject(activityFragment: ExerciseActivity)
   fun inject(fragment: StopFastingDialogFragment)
   fun inject(menuActivity: MenuActivity)
   fun inject(fragment: ClearTrackingHistoryFragment)
   fun inject(addOtherCustomFoodActivity: AddOtherCustomFoodActivity)
   fun inject(morePageFragment: MoreFragment)
   fun inject(menuPdfActivity: MenuPdfActivity)
   fun inject(splashActivity: SplashActivity)
   fun inject(dnaActivity: DnaActivity)
   fun inject(addWaterActivity: AddWaterActivity)
   /**
    * A Service is also created by the system. It gets its fields the same way, once it passes
    * itself to this method.
    */
   fun inject(scaleService: ScaleService)
   fun inject(updateWeightFragment: UpdateWeightFragment)
   fun inject(clearTrackingActivity: ClearTrackingActivity)
   fun inject(progressNourishmentFragment: ProgressNourishmentFragment)
   fun inject(measurementActivity: MeasurementActivity)
   fun inject(updateInfoActivity: UpdateInfoActivity)
   fun inject(addExerciseActivity: AddExerciseActivity)
   fun inject(selfMonitorFragment: SelfMonitorFragment)
   fun inject(selectOtherFoodOptionsActivity: SelectOtherFoodOptionsActivity)
   fun inject(signUpFragment: SignUpFragment)
   fun inject(addFoodToLogWithServingActivity: AddFoodToLogWithServingActivity)
   fun inject(wearableConnectDisconnectFragment: WearableConnectDisconnectFragment)
   fun inject(addUpdateWeightFragment: UpdateProgressWeightFragment)
   fun inject(progressWeightFragment: ProgressWeightFragment)
   fun inject(loginFragment: LoginFragment)
   fun inject(notificationsHandler: NotificationsHandler)
   fun inject(selectWearableOptionsActivity: SelectWearableOptionsActivity)
   fun inject(wearableOptionsFragment: WearableOptionsFragment)
   fun inject(selfMonitorActivityFragment: SelfMonitorActivityFragment)
   fun inject(weightLossJourneyFragment: WeightLossJourneyFragment)
   fun inject(mainActivity: MainActivity)
   fun inject(updateMotivationActivity: UpdateMotivationActivity)

   /**
    * The generated builder is the only way to create this component. The Application must be given
    * before build() is called.
    */
   @Component.Builder
   interface Builder {
      // @BindsInstance puts this Application into the graph as a binding, so any module method or
      // constructor can depend on Application without a module providing it.
      @BindsInstance
      fun application(app: Application): Builder
      // Dagger's generated builder throws IllegalStateException here if application() was never
      // called, because that instance is required.
      fun build(): AppComponent
   }
}
