/*
 * Maps the logic layer's API interfaces to their app implementations, so callers depend only on
 * the interfaces.
 */
package com.fenvinex.jennycraigandroid.injection.module

import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.jennycraigandroid.api.TimeApiImpl
import com.fenvinex.jennycraigandroid.api.UserApiImpl
import com.fenvinex.jennycraigandroid.api.WeightApiImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ApiModule {
    /**
     * This binding has no scope, so whether UserApi and WeightApi are shared depends on their
     * implementation classes. Only TimeApi is held to one instance here.
     */
    @Binds
    abstract fun provideUserApi(userApiImpl: UserApiImpl): UserApi

    @Binds
    @Singleton
    abstract fun provideTimeApi(timeApiImpl: TimeApiImpl): TimeApi

    @Binds
    abstract fun provideWeightApi(weightApiImpl: WeightApiImpl): WeightApi
}
