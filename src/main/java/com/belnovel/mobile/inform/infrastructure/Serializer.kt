/*
 * Keeps one shared GsonBuilder that carries adapters for OffsetDateTime, LocalDateTime, LocalDate
 * and ByteArray, and a Gson built from it on first use.
 */
package com.belnovel.mobile.inform.infrastructure

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

internal object Serializer {
  @JvmStatic
  val gsonBuilder: GsonBuilder = GsonBuilder()
    .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
    .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
    .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
    .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())

  /**
   * The Gson is created once, so any adapter registered on the builder after the first access
   * never reaches it.
   */
  @JvmStatic
  val gson: Gson by lazy { gsonBuilder.create() }
}
