/*
 * Converts Retrofit responses and thrown exceptions into the app's Result and Data types.
 */
package com.fenvinex.jennycraigandroid.utils

import com.fenvinex.android.entity.Data
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>) =
    try {
        call()
    } catch (e: Exception) {
        Result.Error(e.message)
    }

fun <T : Any> Response<T>.toData(): Data<T> {
    return if (isSuccessful) {
        Data.Success(body()!!)
    } else {
        Data.Error(parseErrorBody(errorBody()))
    }
}

fun parseErrorBody(data: ResponseBody?): Exception {
    return try {
        // For example, a null body becomes the text "null", JSONObject throws, and that
        // JSONException is returned as the error.
        Exception(JSONObject(data?.string().toString()).getString("message"))
    } catch (e: Exception) {
        e
    }
}
