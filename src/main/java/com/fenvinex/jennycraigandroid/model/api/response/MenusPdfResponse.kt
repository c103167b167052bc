/*
 * Carries a menus PDF reply with status flags, message, optional link and week bounds.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class MenusPdfResponse(
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val pdfUrl: String?,
    val weekstart: String,
    val weekend: String

)
