/*
 * Builds the logic-layer services as singletons from bindings declared in the other modules.
 * WeightService combines the weight API, key-value storage, time and Moshi. SessionManager
 * receives the menu and fasting bridge services as a list of SessionService.
 */
package com.fenvinex.jennycraigandroid.injection.module

import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.bridge.MenuService
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.android.logic.service.UserService
import com.fenvinex.android.logic.service.WeightService
import com.fenvinex.android.logic.session.SessionManager
import com.fenvinex.android.logic.session.SessionService
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ServiceModule {

    /**
     * The KeyValueStorageApi injected here is the unqualified one, which is backed by the same
     * preferences file as the legacy binding.
     */
    @Provides
    @Singleton
    fun provideWeightService(
        weightApi: WeightApi,
        keyValueStorageApi: KeyValueStorageApi,
        timeApi: TimeApi,
        moshi: Moshi
    ): WeightService =
        WeightService(weightApi, keyValueStorageApi, timeApi, moshi)

    @Provides
    @Singleton
    fun provideUserService(userApi: UserApi, timeApi: TimeApi): UserService =
        UserService(userApi, timeApi)

    /**
     * The list holds the menu service first, then the fasting service.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        menuService: MenuService,
        fastingService: FastingService
    ): SessionManager =
        SessionManager(listOf<SessionService>(menuService, fastingService))
}
