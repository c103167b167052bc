package com.fenvinex.jennycraigandroid.model.api.request

/**
 * To update show hide sonic weight status
 */
data class UpdateSonicWeightVisibilityStatusDataRequest (
val display_sonic_weights : Int
)
