/*
 * Holds one food search result: name, serving unit and quantity, brand, locale and item id.
 */
package com.fenvinex.jennycraigandroid.model.ui

import java.io.Serializable

data class CustomSearchAdapterObject(val food_name: String,val serving_unit: String, val serving_qty : Float, val brand_name : String, val locale :String, val nix_item_id:String):Serializable
