/*
 * Request made of three strings, so the weight value travels as text with its timestamp and type.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class DeleteWeightRequest(val weight:String,val timestamp:String,val WtType:String)
