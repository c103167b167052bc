/*
 * Holds one kit's status fields; Serializable allows Java serialization, and reportPdf is the only
 * nullable property.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class UserDnaData(
    val kitId: String,
    val kitStatus: String,
    val kitStatusDate: ArrayList<String>,
    val kitStatusMsg: String,
    val kitRegistrationDate: ArrayList<String>,
    val tracking: String,
    val reportPdf: String?
) : Serializable
