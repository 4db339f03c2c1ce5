/*
 * Stores a LocalDateTime as JSON text in [formatter]'s pattern, ISO local date-time by default.
 * Write and read share that formatter, and JSON null maps to Kotlin null both ways.
 */
package com.belnovel.mobile.inform.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * A TypeAdapter that handles nullable LocalDateTime objects.
 */
internal class LocalDateTimeAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME) : TypeAdapter<LocalDateTime>() {
  override fun write(out: JsonWriter?, value: LocalDateTime?) {
    if (value == null) {
      out?.nullValue()
    } else {
      out?.value(formatter.format(value))
    }
  }

  override fun read(out: JsonReader?): LocalDateTime? {
    if (out == null) return null

    val token = out.peek()
    return if (token == JsonToken.NULL) {
      out.nextNull()
      null
    } else {
      // The default formatter has no zone or offset, so text ending in one is not fully consumed
      // and parse throws DateTimeParseException.
      LocalDateTime.parse(out.nextString(), formatter)
    }
  }
}
