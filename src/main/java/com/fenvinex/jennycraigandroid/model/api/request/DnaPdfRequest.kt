/*
 * Holds two string identifiers, JennyId and KitId, as one immutable request value.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class DnaPdfRequest(
    val JennyId : String,
    val KitId : String
)
