/*
 * Gson type adapters that write java.time values as ISO-8601 strings and read them back. A JSON
 * null is written and read as a Kotlin null instead of being handed to the formatter or parser.
 */
package com.belnovel.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object GsonUtil {
    /**
     * Writes and reads ISO-8601 date-times with offset; null stays null.
     */
    class GsonOffsetDateTimeTypeAdapter : TypeAdapter<OffsetDateTime>() {
        override fun write(out: JsonWriter, value: OffsetDateTime?) {
            // ISO_OFFSET_DATE_TIME keeps the value's own offset rather than converting to UTC, so
            // reading it back gives the same offset.
            if (value == null) out.nullValue() else out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
        }

        override fun read(reader: JsonReader): OffsetDateTime? {
            // The null token has to be consumed before returning, or the reader would still sit on
            // it for the next read.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // A string with no offset or in another layout makes parse throw
            // DateTimeParseException, which is not caught here.
            return OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }

    /**
     * Writes and reads ISO-8601 instants (UTC, "Z"); null stays null.
     */
    class GsonInstantTypeAdapter : TypeAdapter<Instant>() {
        override fun write(out: JsonWriter, value: Instant?) {
            // Instant.toString gives the UTC "Z" form that Instant.parse in read accepts.
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(reader: JsonReader): Instant? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Instant.parse(reader.nextString())
        }
    }
}
