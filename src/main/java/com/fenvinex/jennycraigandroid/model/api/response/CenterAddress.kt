/*
 * Carries a center's postal address; Gson's SerializedName binds each property to a JSON key of
 * the form address_*, such as street1 to address_street_1.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class CenterAddress(
    @SerializedName(value = "address_street_1") val street1: String,
    @SerializedName(value = "address_street_2") val street2: String,
    @SerializedName(value = "address_city") val city: String,
    @SerializedName(value = "address_state") val state: String,
    @SerializedName(value = "address_country") val country: String,
    @SerializedName(value = "address_postal") val postal: String
)
