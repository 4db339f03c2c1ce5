package com.belnovel.mobile.inform.infrastructure

import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the Inform API. The authorizations in [apiAuthorizations] are
 * read on every request, so adding or removing one takes effect on services already created.
 */
class ApiClient(
    private val baseUrl: String,
    private val okHttpBuilder: OkHttpClient.Builder? = null,
    private val gson: GsonBuilder = Serializer.gsonBuilder,
) {
    val apiAuthorizations: MutableMap<String, Interceptor> = ConcurrentHashMap()

    private val retrofit: Retrofit by lazy {
        val client = (okHttpBuilder ?: OkHttpClient.Builder())
            .addInterceptor { chain ->
                AuthorizationChain(chain, apiAuthorizations.values.toList(), 0, chain.request())
                    .proceed(chain.request())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson.create()))
            .build()
    }

    fun addAuthorization(name: String, auth: Interceptor): ApiClient {
        apiAuthorizations[name] = auth
        return this
    }

    fun <S> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)

    /**
     * Runs the request through each authorization in turn, then on to the real chain.
     */
    private class AuthorizationChain(
        private val chain: Interceptor.Chain,
        private val authorizations: List<Interceptor>,
        private val index: Int,
        private val request: Request,
    ) : Interceptor.Chain by chain {
        override fun request(): Request = request

        override fun proceed(request: Request): Response =
            if (index < authorizations.size) {
                authorizations[index].intercept(AuthorizationChain(chain, authorizations, index + 1, request))
            } else {
                chain.proceed(request)
            }
    }
}
