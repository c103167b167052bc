/*
 * Settings payload of setting pairs, weight info, guide PDF URLs, optional DNA data and status
 * fields; unlike its sibling responses, not Serializable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Only userDnaData and messageType are nullable; every other field is declared non-null.
 */
data class SettingsResponse(
    val settingData: ArrayList<SettingData>,
    val weightInfo: SettingsWeightInfo,
    val startingGuidePdfUrl: String,
    val visualCuesPdfUrl: String,
    val limitedFoodPdfUrl: String,
    val groceryListPdfUrl: String,
    val freshFreePdfUrl: String,
    val portioncontrolguidePdfUrl: String,
    val flavorenhancersandboostersPdfUrl: String,
    val userDnaData: UserDnaData?,
    val isSonic: Int,
    val error: Int,
    val message: String,
    val messageType: String?,
    val successful: Int
)
