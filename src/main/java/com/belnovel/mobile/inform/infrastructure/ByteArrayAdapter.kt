/*
 * Converts byte arrays to and from JSON for Gson: write and read mirror each other, mapping JSON
 * null to Kotlin null and any other value to basic Base64 text with padding.
 */
package com.belnovel.mobile.inform.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Base64

/**
 * A TypeAdapter that writes nullable ByteArrays as Base64 strings and reads them back.
 */
internal class ByteArrayAdapter : TypeAdapter<ByteArray>() {
  override fun write(out: JsonWriter?, value: ByteArray?) {
    if (value == null) {
      out?.nullValue()
    } else {
      out?.value(Base64.getEncoder().encodeToString(value))
    }
  }

  override fun read(out: JsonReader?): ByteArray? {
    if (out == null) return null

    val token = out.peek()
    return if (token == JsonToken.NULL) {
      out.nextNull()
      null
    } else {
      // Text that is not valid Base64 makes decode throw IllegalArgumentException instead of
      // returning null.
      Base64.getDecoder().decode(out.nextString())
    }
  }
}
