/*
 * Stores a LocalDate as JSON text in [formatter]'s pattern, ISO year-month-day by default. Write
 * and read use the same formatter, so a written value reads back equal, and JSON null maps to
 * Kotlin null both ways.
 */
package com.belnovel.mobile.inform.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A TypeAdapter that handles nullable LocalDate objects.
 */
internal class LocalDateAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) : TypeAdapter<LocalDate>() {
  override fun write(out: JsonWriter?, value: LocalDate?) {
    if (value == null) {
      out?.nullValue()
    } else {
      out?.value(formatter.format(value))
    }
  }

  override fun read(out: JsonReader?): LocalDate? {
    if (out == null) return null

    val token = out.peek()
    return if (token == JsonToken.NULL) {
      out.nextNull()
      null
    } else {
      // Text that does not match the formatter makes parse throw DateTimeParseException.
      LocalDate.parse(out.nextString(), formatter)
    }
  }
}
