/*
 * Registers each screen's view model into a Dagger map keyed by its class, so the shared factory
 * can build any of them by class. Every @Binds method maps a concrete view model to the ViewModel
 * type under a ViewModelKey naming that same class. Dagger must be able to construct the concrete
 * view model itself through an injectable constructor.
 */
package com.fenvinex.jennycraigandroid.injection

import androidx.lifecycle.ViewModel
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressViewModel
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingViewModel
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel
import com.fenvinex.android.logic.viewmodel.scale.ScaleViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.ConnectWearableDeviceViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Including the factory module here means any component that lists this module also gets the
 * ViewModelProvider.Factory. That factory reads the map these bindings fill.
 */
@Module(includes = [ViewModelFactoryModule::class])
abstract class ViewModelsModule {

   /**
    * The key and the parameter type should name the same class. If they differ, a request for the
    * key class returns an instance of the parameter type, and the unchecked cast in the factory
    * only fails where the caller uses the result.
    */
   @Binds
   @IntoMap
   @ViewModelKey(UpdateInfoViewModel::class)
   abstract fun bindUpdateInfoViewModel(viewModel: UpdateInfoViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(MorePageViewModel::class)
   abstract fun bindMorePageViewModel(viewModel: MorePageViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(ConnectWearableDeviceViewModel::class)
   abstract fun bindConnectWearableDeviceViewModel(viewModel: ConnectWearableDeviceViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(ProgressViewModel::class)
   abstract fun bindProgressViewModel(viewModel: ProgressViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(ActivityModuleViewModel::class)
   abstract fun bindActivityModuleViewModel(viewModel: ActivityModuleViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(OtherFoodViewModel::class)
   abstract fun bindOtherFoodViewModel(viewModel: OtherFoodViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(MeasurementViewModel::class)
   abstract fun bindMeasurementViewModel(viewModel: MeasurementViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(SelfMonitorViewModel::class)
   abstract fun bindSelfMonitorViewModel(viewModel: SelfMonitorViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(ScaleViewModel::class)
   abstract fun bindScaleViewModel(viewModel: ScaleViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(DashboardViewModel::class)
   abstract fun bindDashboardViewModel(viewModel: DashboardViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(FastingProgressViewModel::class)
   abstract fun bindFastingProgressViewModel(viewModel: FastingProgressViewModel): ViewModel

   @Binds
   @IntoMap
   @ViewModelKey(StopFastingViewModel::class)
   abstract fun bindStopFastingViewModel(viewModel: StopFastingViewModel): ViewModel

   /**
    * When a view model has no binding in this list, the factory throws IllegalArgumentException
    * for it. The only exception is when some bound class is a subclass of the requested one.
    */
   @Binds
   @IntoMap
   @ViewModelKey(ExerciseViewModel::class)
   abstract fun bindExerciseViewModel(viewModel: ExerciseViewModel): ViewModel
}
