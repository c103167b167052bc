/*
 * Holds week start and week end strings as one immutable request.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class PdfMenuRequest(
    val weekstart: String,
    val weekend: String
)
