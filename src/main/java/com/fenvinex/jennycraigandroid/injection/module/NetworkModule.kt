/*
 * Builds the app's Retrofit services for Dagger: each provider joins the shared call adapter,
 * converter, Chuck interceptor and logger with its own sign-in piece into a new OkHttp client
 * through buildClient, then a Retrofit instance through buildRetrofit pointed at baseUrl of its
 * path. The Fitbit chain comes first in dependency order: TokenAuthenticator needs a plain client,
 * WearableApi needs the authenticator, and AuthorizationInterceptor needs WearableApi, so
 * RequestInterface cannot be built until that whole chain exists. All base URLs come from one
 * string resource read through the application context.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.Context
import android.content.pm.ApplicationInfo
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.healthapi.WearableApiInterface
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.CenterLocatorApi
import com.fenvinex.jennycraigandroid.network.NutritionApi
import com.fenvinex.jennycraigandroid.network.PdfApi
import com.fenvinex.jennycraigandroid.network.RefreshTokenInterceptor
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.network.SonicApi
import com.fenvinex.jennycraigandroid.utils.AuthorizationInterceptor
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.utils.TokenAuthenticator
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableAuthApi
import com.readystatesoftware.chuck.ChuckInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Paths under the one server setting, R.string.server_base_url, from which every API's base URL
 * is made.
 */
private const val BACKEND_PATH = "api/"
private const val NUTRITION_PATH = "nutrition/"
private const val FITBIT_PATH = "fitbit/"
private const val CENTER_LOCATOR_PATH = "centers/"
private const val DNA_REPORT_PATH = "dna/"

/**
 * Placeholders for the nutrition search keys, sent as headers on every nutrition request.
 */
private const val NUTRITION_APP_ID = "YOUR_NUTRITION_APP_ID"
private const val NUTRITION_APP_KEY = "YOUR_NUTRITION_APP_KEY"

/**
 * Applied to connect, read and write alike in buildClient, so a stalled request can wait up to 60
 * seconds in each phase.
 */
private const val TIMEOUT_SECONDS = 60L

/**
 * The HTTP clients. Each API gets its own OkHttp client: its own interceptor or authenticator
 * first, then Chuck and the logger, so the log shows the headers that were added.
 */
@Module
object NetworkModule {

    /**
     * The application context, for the bindings that take an unqualified Context.
     */
    @Provides
    fun getApplicationContext(): Context = JCApplication.applicationContext()

    /**
     * Shared by every Retrofit instance below; create() yields observables that run on the
     * subscribing thread, with no scheduler of their own.
     */
    @Provides
    @Singleton
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * GsonConverterFactory.create() uses a default Gson, so every service parses JSON with the
     * same settings.
     */
    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * Records each call for in-app inspection, and sits in every client's interceptor list.
     */
    @Provides
    @Singleton
    fun provideChuckInterceptor(context: Context): ChuckInterceptor = ChuckInterceptor(context)

    /**
     * Reads the context directly rather than through the injected Context. Example: a debuggable
     * build has the FLAG_DEBUGGABLE bit set, so flags and the bit is non-zero and the level is
     * BODY, logging headers and bodies; otherwise NONE logs nothing.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(
            if ((getApplicationContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        )

    /**
     * Refreshes the Fitbit token on a 401, through its own client that has no authenticator.
     */
    @Provides
    @Singleton
    fun provideTokenAuthenticator(
        @Named("legacy") keyValueStorageApi: KeyValueStorageApi,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): TokenAuthenticator {
        // Reusing a client that carries this authenticator would make TokenAuthenticator depend on
        // itself, a cycle Dagger rejects, and would send a refresh answered with 401 back into the
        // same refresh.
        val client = buildClient(listOf(chuckInterceptor, loggingInterceptor))
        val wearableAuthApi = buildRetrofit(baseUrl(FITBIT_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(WearableAuthApi::class.java)
        return TokenAuthenticator(wearableAuthApi, keyValueStorageApi)
    }

    @Provides
    @Singleton
    fun provideWearableApiInterface(
        tokenAuthenticator: TokenAuthenticator,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): WearableApi {
        // OkHttp calls the authenticator when a response is 401 and retries with the request it
        // returns; a null return hands the 401 to the caller.
        val client = buildClient(listOf(chuckInterceptor, loggingInterceptor), tokenAuthenticator)
        return buildRetrofit(baseUrl(FITBIT_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(WearableApi::class.java)
    }

    /**
     * The same Fitbit server as provideWearableApiInterface, through the health-data interface.
     */
    @Provides
    @Singleton
    @JvmName("provideWearableApiInterfaceForHealthData\$app_production_AWSRelease")
    internal fun provideWearableApiInterfaceForHealthData(
        tokenAuthenticator: TokenAuthenticator,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): WearableApiInterface {
        // A separate client from provideWearableApiInterface, with its own connection pool, that
        // shares the singleton TokenAuthenticator.
        val client = buildClient(listOf(chuckInterceptor, loggingInterceptor), tokenAuthenticator)
        return buildRetrofit(baseUrl(FITBIT_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(WearableApiInterface::class.java)
    }

    /**
     * Depends on WearableApi, so building it builds TokenAuthenticator and the Fitbit client
     * first; RequestInterface in turn waits on this.
     */
    @Provides
    @Singleton
    fun provideAuthorizationInterceptor(
        context: Context,
        wearableApi: WearableApi,
        @Named("legacy") keyValueStorageApi: KeyValueStorageApi
    ): AuthorizationInterceptor = AuthorizationInterceptor(context, wearableApi, keyValueStorageApi)

    /**
     * The app's backend.
     */
    @Provides
    @Singleton
    fun provideRetrofitInterface(
        authorizationInterceptor: AuthorizationInterceptor,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): RequestInterface {
        // Only this client uses AuthorizationInterceptor; SonicApi reaches the same base URL with
        // RefreshTokenInterceptor instead.
        val client = buildClient(listOf(authorizationInterceptor, chuckInterceptor, loggingInterceptor))
        // baseUrl trims every trailing slash before adding one, so a setting of S, S/ or S// all
        // give S/api/; Retrofit rejects a base URL that does not end in a slash, and each path
        // constant ends in one.
        return buildRetrofit(baseUrl(BACKEND_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(RequestInterface::class.java)
    }

    /**
     * Wraps the singleton RequestInterface, so it shares that service's client and interceptors.
     */
    @Provides
    @Singleton
    fun provideApiDataSource(requestInterface: RequestInterface): ApiDataSource = ApiDataSource(requestInterface)

    /**
     * Shared by SonicApi, PdfApi and NutritionApi, each of which adds it first in its own client.
     */
    @Provides
    @Singleton
    fun provideRefreshTokenInterceptor(
        context: Context,
        @Named("legacy") keyValueStorageApi: KeyValueStorageApi
    ): RefreshTokenInterceptor = RefreshTokenInterceptor(context, keyValueStorageApi)

    /**
     * The app's backend again (same paths as RequestInterface), for sign-up, sign-in and settings.
     */
    @Provides
    @Singleton
    fun provideSonicApi(
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        refreshTokenInterceptor: RefreshTokenInterceptor,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): SonicApi {
        val client = buildClient(listOf(refreshTokenInterceptor, chuckInterceptor, loggingInterceptor))
        return buildRetrofit(baseUrl(BACKEND_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(SonicApi::class.java)
    }

    @Provides
    @Singleton
    fun providePdfApi(
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        refreshTokenInterceptor: RefreshTokenInterceptor,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): PdfApi {
        val client = buildClient(listOf(refreshTokenInterceptor, chuckInterceptor, loggingInterceptor))
        return buildRetrofit(baseUrl(DNA_REPORT_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(PdfApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNutritionApi(
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        refreshTokenInterceptor: RefreshTokenInterceptor,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): NutritionApi {
        // Defined inside this provider, so only the nutrition client sends these headers; header()
        // replaces any value of the same name instead of adding a second one.
        val keysInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("x-app-id", NUTRITION_APP_ID)
                    .header("x-app-key", NUTRITION_APP_KEY)
                    .build()
            )
        }
        // The keys interceptor runs after RefreshTokenInterceptor, which sees the request before
        // the keys are set, and before Chuck and the logger, so both record the keys.
        val client = buildClient(listOf(refreshTokenInterceptor, keysInterceptor, chuckInterceptor, loggingInterceptor))
        return buildRetrofit(baseUrl(NUTRITION_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(NutritionApi::class.java)
    }

    /**
     * The centre finder needs no sign-in.
     */
    @Provides
    @Singleton
    fun provideCenterLocatorApi(
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory,
        chuckInterceptor: ChuckInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): CenterLocatorApi {
        // No interceptor of its own and no authenticator, so a 401 here reaches the caller
        // unchanged.
        val client = buildClient(listOf(chuckInterceptor, loggingInterceptor))
        return buildRetrofit(baseUrl(CENTER_LOCATOR_PATH), client, rxJava2CallAdapterFactory, gsonConverterFactory)
            .create(CenterLocatorApi::class.java)
    }

    /**
     * The server setting with a trailing slash, then the API's path.
     */
    private fun baseUrl(path: String): String =
        getApplicationContext().getString(R.string.server_base_url).trimEnd('/') + "/" + path

    /**
     * Interceptors are added in list order, and OkHttp runs application interceptors in that order
     * on the way out, so earlier ones change the request before later ones see it.
     */
    private fun buildClient(interceptors: List<Interceptor>, authenticator: Authenticator? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        // Without an authenticator OkHttp keeps its default, which does not retry, so only the two
        // Fitbit service clients react to a 401 by refreshing.
        authenticator?.let { builder.authenticator(it) }
        return builder.build()
    }

    /**
     * One converter and one call adapter per instance, so service methods must return types
     * RxJava2CallAdapterFactory can adapt, or a plain Call.
     */
    private fun buildRetrofit(
        baseUrl: String,
        client: OkHttpClient,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .build()
}
