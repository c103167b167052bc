/*
 * Reads and writes DeviceInfo as a flat JSON object with five keys. Each key is matched by its
 * index in options, and values go to one Int adapter and one shared String adapter.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
  /**
   * Order matters here: the index selectName returns for each key is its position in this list,
   * and the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataScale", "deviceMac",
      "deviceSubType", "deviceType", "deviceVendor")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "dataScale")

  /**
   * The "deviceMac" argument is only a field name given to Moshi, yet this one adapter reads and
   * writes all four string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceMac")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeviceInfo").append(')') }

  override fun fromJson(reader: JsonReader): DeviceInfo {
    var dataScale: Int? = null
    var deviceMac: String? = null
    var deviceSubType: String? = null
    var deviceType: String? = null
    var deviceVendor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins, because each branch simply reassigns its
      // variable.
      when (reader.selectName(options)) {
        0 -> dataScale = nullableIntAdapter.fromJson(reader)
        1 -> deviceMac = nullableStringAdapter.fromJson(reader)
        2 -> deviceSubType = nullableStringAdapter.fromJson(reader)
        3 -> deviceType = nullableStringAdapter.fromJson(reader)
        4 -> deviceVendor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys, such as a "firmware" entry, are skipped together with their values and
          // have no effect on the result.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceInfo(
        dataScale = dataScale,
        deviceMac = deviceMac,
        deviceSubType = deviceSubType,
        deviceType = deviceType,
        deviceVendor = deviceVendor
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output keys always follow this fixed order, whatever order they were read in.
    writer.name("dataScale")
    nullableIntAdapter.toJson(writer, value_.dataScale)
    writer.name("deviceMac")
    nullableStringAdapter.toJson(writer, value_.deviceMac)
    writer.name("deviceSubType")
    nullableStringAdapter.toJson(writer, value_.deviceSubType)
    writer.name("deviceType")
    nullableStringAdapter.toJson(writer, value_.deviceType)
    writer.name("deviceVendor")
    nullableStringAdapter.toJson(writer, value_.deviceVendor)
    writer.endObject()
  }
}
