/*
 * Binds the exercise, menu and fasting bridge interfaces to their implementations. Each binding is
 * a singleton, so every injection point shares one instance.
 */
package com.fenvinex.jennycraigandroid.injection.module

import com.fenvinex.android.bridge.ExerciseService
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.bridge.MenuService
import com.fenvinex.jennycraigandroid.bridge.ExerciseServiceImpl
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BridgeInterfaceModule {

    /**
     * The scope sits on the binding, so the instance is cached through the interface even if the
     * implementation class has no scope.
     */
    @Singleton
    @Binds
    abstract fun bindExerciseService(exerciseServiceImpl: ExerciseServiceImpl): ExerciseService

    @Singleton
    @Binds
    abstract fun bindMenuService(menuServiceImpl: MenuServiceImpl): MenuService

    @Singleton
    @Binds
    abstract fun bindFastingService(fastingServiceImpl: FastingServiceImpl): FastingService
}
