/*
 * Supplies the shared Gson converter through Koin and builds OkHttp clients from
 * ProvideHttpClientOptions. provideHttpClient sets timeouts and an authenticator, and adds the
 * getInterceptor interceptor only when authenticate is true. That interceptor reads the token
 * again on every request and writes it into a header chosen by the api value. It then sends the
 * call and turns connection failures into a synthetic 500 response, after one retry for GET, HEAD
 * and OPTIONS.
 */
package com.cylarix.cylarix.koin.networking.common

import com.cylarix.cylarix.koin.networking.new3.Network3SupportAuthenticator
import com.cylarix.cylarix.util2.AuthTokenHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin holds a single GsonConverterFactory, created on first request and shared by every caller.
 */
val networkCommonModule = module {
    single {
        provideConverterFactory()
    }
}

fun provideConverterFactory(): GsonConverterFactory =
    GsonConverterFactory.create()

/**
 * Builds a new client on each call, with connect, write and read timeouts of 20, 30 and 60
 * seconds.
 */
fun provideHttpClient(options: ProvideHttpClientOptions): OkHttpClient {
    val httpLoggingInterceptor = HttpLoggingInterceptor()
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

    val okhttpClientBuilder = OkHttpClient.Builder().apply {
        // The interceptor is added as an application interceptor, which OkHttp allows to call
        // proceed more than once. The retry below depends on this.
        if (options.authenticate)
            interceptors().add(getInterceptor(options))
    }

    okhttpClientBuilder.connectTimeout(20, TimeUnit.SECONDS)
    okhttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
    okhttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    // OkHttp consults the authenticator when a response asks for authentication, such as a 401.
    okhttpClientBuilder.authenticator(Network3SupportAuthenticator())
    return okhttpClientBuilder.build()
}

fun getInterceptor(options: ProvideHttpClientOptions): Interceptor {
    // Resolved once per interceptor: OLD sends the Authorization header, New sends x-auth-token.
    val authTokenHeader = when (options.api) {
        API_SERVICE.OLD -> {
            "Authorization"
        }
        API_SERVICE.New -> {
            "x-auth-token"
        }
    }

    return object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is read on every request, so a changed token is used at once. For OLD it
            // is prefixed with Token and a space.
            val token = when (options.api) {
                API_SERVICE.OLD -> {
                    "Token " + AuthTokenHelper.getToken(AuthTokenHelper.Source.KoinNetworkingModule)
                }
                API_SERVICE.New -> {
                    AuthTokenHelper.getToken(AuthTokenHelper.Source.KoinNetworkingModule)
                }
            }

            val originalRequest: Request = chain.request()
            // header replaces any existing value of the same name. The method and body are carried
            // over unchanged.
            val builder: Request.Builder =
                originalRequest.newBuilder()
                    .header(authTokenHeader, token ?: "")
                    .header("Accept", "application/json")
                    .method(originalRequest.method, originalRequest.body)

            val request: Request = builder.build()

            // Retry idempotent requests once; connection failures on the last attempt become a
            // synthetic 500 response
            return try {
                chain.proceed(request)
            } catch (ex: Exception) {
                // Other methods are not sent again; their failure is mapped the same way.
                if (request.method !in setOf("GET", "HEAD", "OPTIONS")) {
                    return when (ex) {
                        is UnknownHostException, is SocketTimeoutException, is ConnectException ->
                            getFakeResponse(ex, request)
                        else -> throw ex
                    }
                }
                // Any exception on the first try triggers this second attempt, not only connection
                // ones. A GET that times out twice gets code 500 with the exception message in its
                // JSON body. Other exceptions from this try propagate.
                try {
                    chain.proceed(request)
                } catch (ex: UnknownHostException) {
                    return getFakeResponse(ex, request)
                } catch (ex: SocketTimeoutException) {
                    return getFakeResponse(ex, request)
                } catch (ex: ConnectException) {
                    return getFakeResponse(ex, request)
                }
            }
        }

        /**
         * Builds a response without using the network. Request, protocol, code and message are all
         * set because Response.Builder refuses to build without them.
         */
        fun getFakeResponse(ex: Exception, request: Request): Response {
            return Response.Builder()
                .code(500)
                .message("Caught Error: ${ex.message}")
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(
                    JSONObject().apply {
                        put("Error", ex.message)
                    }.toString().toResponseBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .build()
        }
    }
}
