/*
 * Converts between JSON objects and Details values by reading the keys weight and deviceInfo and
 * writing them back in that order. The nested deviceInfo object is passed to the DeviceInfo
 * adapter that Moshi supplies.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "deviceInfo")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

  private val nullableDeviceInfoAdapter: JsonAdapter<DeviceInfo?> =
      moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Details").append(')') }

  override fun fromJson(reader: JsonReader): Details {
    var weight: Double? = null
    var deviceInfo: DeviceInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for any other key. A key missing
      // from the input leaves its field null, so {"weight":72.5,"unit":"kg"} gives weight 72.5 and
      // deviceInfo null.
      when (reader.selectName(options)) {
        0 -> weight = nullableDoubleAdapter.fromJson(reader)
        1 -> deviceInfo = nullableDeviceInfoAdapter.fromJson(reader)
        -1 -> {
          // The unknown name and its whole value, nested or not, must both be consumed before the
          // next hasNext check.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Details(
        weight = weight,
        deviceInfo = deviceInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    nullableDoubleAdapter.toJson(writer, value_.weight)
    writer.name("deviceInfo")
    nullableDeviceInfoAdapter.toJson(writer, value_.deviceInfo)
    writer.endObject()
  }
}
