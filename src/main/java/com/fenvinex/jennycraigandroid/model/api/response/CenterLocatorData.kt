/*
 * Describes one located center, keeping coordinates and distance as strings.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

/**
 * Serializable allows Java serialization; only address_2 may be null.
 */
data class CenterLocatorData(
  val fid: String,
  val location_name: String,
  val address_1: String,
  val address_2: String?,
  val city: String,
  val region: String,
  val post_code: String,
  val country: String,
  val lat: String,
  val lng: String,
  val local_phone: String,
  val distance: String
) : Serializable
