/*
 * Supplies app-wide singletons: coroutine dispatchers, a Moshi instance, shared preferences and
 * the list of supported carriers. Both SharedPreferences bindings, the unqualified one and
 * "legacy", resolve to the same file opened under LEGACY_SP_NAME.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.Context
import android.content.SharedPreferences
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.jennycraigandroid.main.home.FedEx
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

private const val SP_NAME = "jc"
private const val LEGACY_SP_NAME = "FenviNexPrefs"

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = object : DispatcherProvider {
        override fun main(): MainCoroutineDispatcher = Dispatchers.Main
        override fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * Returns the "legacy" instance unchanged. Code that asks for plain SharedPreferences
     * therefore reads and writes the same private file as code that asks for the legacy one.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@Named("legacy") sharedPreferences: SharedPreferences): SharedPreferences {
        return sharedPreferences
    }

    @Provides
    @Singleton
    @Named("legacy")
    fun provideLegacySharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(LEGACY_SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The list holds a single carrier object, so adding a carrier means adding it to this list.
     */
    @Provides
    @Singleton
    fun provideSupportedCarriers(): List<DashboardContract.SupportedCarrier> = listOf(FedEx)
}
