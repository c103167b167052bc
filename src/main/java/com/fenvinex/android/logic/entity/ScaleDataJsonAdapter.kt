/*
 * Parses and writes ScaleData objects by reading code, message and details. The nested details
 * object is passed on to the Details adapter that Moshi supplies.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ScaleDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScaleData>() {
  /**
   * Positions 0, 1 and 2 in this list are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "details")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableDetailsAdapter: JsonAdapter<Details?> =
      moshi.adapter(Details::class.java, emptySet(), "details")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ScaleData").append(')') }

  override fun fromJson(reader: JsonReader): ScaleData {
    var code: Int? = null
    var message: String? = null
    var details: Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"code":0,"details":{"weight":60.0}} the loop sets code to 0 and builds details from
      // the nested object, while message stays null.
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> details = nullableDetailsAdapter.fromJson(reader)
        -1 -> {
          // Skipping both the name and the value leaves the reader at the next key of this object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScaleData(
        code = code,
        message = message,
        details = details
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScaleData?) {
    // Writing a null ScaleData fails here and emits nothing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
