/*
 * Wraps SharedPreferences in the KeyValueStorageApi interface twice, once for the unqualified
 * preferences and once for the "legacy" ones.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.SharedPreferences
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.api.KeyValueStorageApiImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class CacheModule {
    @Provides
    @Singleton
    fun provideKeyValueStorageApi(sharedPreferences: SharedPreferences): KeyValueStorageApi {
        return KeyValueStorageApiImpl(sharedPreferences)
    }

    /**
     * This is a separate KeyValueStorageApiImpl object, but AppModule points both preferences at
     * one file, so both wrappers see the same stored values.
     */
    @Provides
    @Singleton
    @Named("legacy")
    fun provideLegacyKeyValueStorageApi(@Named("legacy") sharedPreferences: SharedPreferences): KeyValueStorageApi {
        return KeyValueStorageApiImpl(sharedPreferences)
    }

}
