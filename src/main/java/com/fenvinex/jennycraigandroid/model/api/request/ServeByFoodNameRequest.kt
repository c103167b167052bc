/*
 * Names a food by name, type, brand and nix_item_id; no field is nullable.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ServeByFoodNameRequest(
    val foodName : String,
    val foodType : String,
    val timeStamp : String,
    val brandName: String,
    val nix_item_id: String
)
