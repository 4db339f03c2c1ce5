/*
 * Converts OffsetDateTime values to and from JSON strings for Gson with a single formatter, ISO
 * offset date-time by default, so a JSON null and a Kotlin null stand for each other both when
 * writing and when reading.
 */
package com.belnovel.mobile.inform.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * A TypeAdapter that handles nullable OffsetDateTime objects.
 */
internal class OffsetDateTimeAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME) : TypeAdapter<OffsetDateTime>() {
  override fun write(out: JsonWriter?, value: OffsetDateTime?) {
    if (value == null) {
      out?.nullValue()
    } else {
      out?.value(formatter.format(value))
    }
  }

  override fun read(out: JsonReader?): OffsetDateTime? {
    if (out == null) return null

    val token = out.peek()
    return if (token == JsonToken.NULL) {
      // The null token must be consumed here, or the reader stays on it and the next value read is
      // out of step.
      out.nextNull()
      null
    } else {
      OffsetDateTime.parse(out.nextString(), formatter)
    }
  }

}
