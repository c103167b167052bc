/*
 * Holds a person's DNA kit details, made Serializable; only reportPdfUrl may be null.
 */
package com.fenvinex.jennycraigandroid.model.ui

import java.io.Serializable

data class DnaResultDetails(
    val firstName: String,
    val lastName: String,
    val jennyId: String,
    val kitId: String,
    val kitStatus: String,
    val kitRegistrationDate: String,
    val reportPdfUrl: String?
) : Serializable
