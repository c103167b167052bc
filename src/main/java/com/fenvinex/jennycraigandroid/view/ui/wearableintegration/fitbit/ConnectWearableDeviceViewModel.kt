/*
 * Links and unlinks Fitbit and Google Fit accounts and reports whether the scale is connected over
 * Bluetooth. A Fitbit authorization code goes through fetchFitBitRefreshAndAccessToken to the
 * repository, and getResponseModel then stores the returned token as JSON under a fixed key.
 * logoutFitBitConnectedUser reads that stored token back to revoke it, so it must follow a
 * successful exchange. loadingVisibility is made visible before each request and set to GONE once
 * its result is handled.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.ui.FitBitRevokeToken
import com.fenvinex.jennycraigandroid.model.ui.WearableStatusChange
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectWearableDeviceViewModel @Inject constructor(
    mPostApi: WearableApi,
    private val context: Context,
    bluetoothEventsFlow: MutableSharedFlow<ScaleContract.BluetoothEvent>,
    @Named("legacy") private val keyValueStorageApi: KeyValueStorageApi

) : BaseViewModel() {

    /**
     * All Fitbit token requests go through this repository, built once from the injected API.
     */
    private val mRepository: WearableApiDataSource = WearableApiDataSource(mPostApi)
    var loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val wearableConnectionStatusChange = MutableLiveData<WearableStatusChange>()
    /**
     * Any trailing '/' is trimmed from the server base URL so the appended path starts with
     * exactly one slash. The redirect_uri here must match the one sent in
     * fetchFitBitRefreshAndAccessToken.
     */
    val fitBitLoginUrl = context.getString(R.string.server_base_url).trimEnd('/') + "/fitbit/oauth2/authorize?response_type=code&client_id=YOUR_FITBIT_CLIENT_ID&redirect_uri=oauth-swift://oauth-callback/fitbit&scope=activity%20weight&expires_in=31536000"

    // The scale counts as connected while scanning or once it delivers data.
    val isScaleConnected: StateFlow<Boolean> = bluetoothEventsFlow.map { event ->
        event == ScaleContract.BluetoothEvent.ScanningStarted || event is ScaleContract.BluetoothEvent.DataAvailable
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // The spinner starts hidden so nothing shows before a request begins.
        loadingVisibility.postValue(View.GONE)
    }

    /**
     * Exchanges an authorization code for tokens. The client_id and redirect_uri must equal those
     * in fitBitLoginUrl. getResponseModel saves the resulting token and hides the spinner, and an
     * Error result only hides it.
     */
    fun fetchFitBitRefreshAndAccessToken(authCode: String) {
        showProgressBar()
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["client_id"] = "YOUR_FITBIT_CLIENT_ID"
        paramsMap["grant_type"] = "authorization_code"
        paramsMap["code"] = authCode
        paramsMap["redirect_uri"] = "oauth-swift://oauth-callback/fitbit"
        scope.launch {
            getResponseModel(mRepository.fetchUserToken(paramsMap))
        }
    }

    fun logoutFitBitConnectedUser() {
        // Nothing happens, not even the spinner, when no token is stored or the stored token has
        // no refresh_token.
        getStoredFitBitUserDetails()?.refresh_token?.let {
            showProgressBar()
            scope.launch {
                val paramsMap = mapOf("token" to it)
                mRepository.revokeUserToken(paramsMap).run {
                    getResponseModel(this)
                }
            }
        }
    }

    /**
     * Reads the JSON that getResponseModel saved under the same key and returns null when the key
     * holds nothing.
     */
    private fun getStoredFitBitUserDetails(): FitBitTokenResponse? {
        val userData = keyValueStorageApi.get("User LoggedIn Details", null)
        val userDetails = userData?.let {
            Gson().fromJson(userData, FitBitTokenResponse::class.java)
        }
        return userDetails
    }

    /**
     * Revokes Google Fit access for the fitness options. On success it disables Fit for the last
     * signed-in account, if there is one, and posts a GoogleFit disconnected status. On failure it
     * shows a toast instead. Both paths hide the spinner.
     */
    fun logoutGoogleFitConnectedUser() {
        showProgressBar()
        val fitnessOptions = GoogleSignInOptions.Builder().addExtension(JCConstants.googleFitOptions).build()
        GoogleSignIn.getClient(context, fitnessOptions)?.let { client ->
            client.revokeAccess()?.apply {
                addOnSuccessListener {
                    val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
                    if (googleAccount != null) {
                        Fitness.getConfigClient(context, googleAccount).disableFit()
                    }
                    wearableConnectionStatusChange.postValue(WearableStatusChange("GoogleFit", false, -1))
                    loadingVisibility.postValue(View.GONE)
                }
                ?.addOnFailureListener {
                    loadingVisibility.postValue(View.GONE)
                    JCUtils.showToast(context.getString(R.string.google_fit_signout_error),context)

                }
            }
        }
    }

    /**
     * A successful FitBitTokenResponse is persisted. A successful FitBitRevokeToken posts a Fitbit
     * disconnected status and overwrites the stored token. Errors and any other data change
     * nothing. The spinner is hidden in every case.
     */
    private suspend fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                dataObj.data.let {
                    when (it) {
                        is FitBitTokenResponse -> {
                            keyValueStorageApi.set("User LoggedIn Details", Gson().toJson(dataObj.data) )
                        }
                        is FitBitRevokeToken -> {
                            wearableConnectionStatusChange.postValue(WearableStatusChange("Fitbit", false, -1))
                            keyValueStorageApi.set("User LoggedIn Details", "")
                        }
                    }
                }
            }
            is Result.Error -> {
            }
        }
        hideProgressBar()
    }
    private fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
    }

    /**
     * Runs the post on the Main dispatcher before returning to the caller's coroutine.
     */
    private suspend fun hideProgressBar() {
        withContext(Dispatchers.Main) { loadingVisibility.postValue(View.GONE) }
    }
}
