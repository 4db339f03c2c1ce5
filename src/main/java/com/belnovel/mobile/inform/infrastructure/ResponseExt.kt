/*
 * Decodes the error body of a Retrofit response into T with a fresh Gson from the given builder,
 * and yields null when the response has no error body.
 */
@file:JvmName("ResponseExtKt")

package com.belnovel.mobile.inform.infrastructure

import com.google.gson.GsonBuilder
import retrofit2.Response

internal inline fun <reified T : Any> Response<*>.getErrorResponse(serializerBuilder: GsonBuilder = Serializer.gsonBuilder): T? {
  val gson = serializerBuilder.create()
  return errorBody()?.charStream()?.let {
    gson.fromJson(it, T::class.java)
  }
}
