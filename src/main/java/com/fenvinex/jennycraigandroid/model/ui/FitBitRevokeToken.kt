/*
 * Holds one mutable flag saying whether a token was revoked.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class FitBitRevokeToken (
    var token_revoked:Boolean
    )
