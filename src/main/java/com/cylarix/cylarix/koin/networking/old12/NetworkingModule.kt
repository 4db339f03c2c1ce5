package com.cylarix.cylarix.koin.networking.old12

import com.cylarix.cylarix.koin.networking.common.HostSelectionInterceptorOld
import com.cylarix.cylarix.network2.SupportAuthenticatorV3
import com.cylarix.cylarix.network2.CylaRixServiceKotlin
import com.cylarix.cylarix.util2.AppModeUtil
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkingModule =
    module(createdAtStart = false) {
        //region >>Normal OkHttpClient and Related
        /* Builds an OkHttpClient; reAuthenticate controls whether an authenticator is attached */
        fun getOkHttpClient(reAuthenticate: Boolean): OkHttpClient {
            /* logging interceptor is configured but not attached to the client */
            val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
            val okHttpClient = OkHttpClient.Builder()

            // Application interceptors run in insertion order, so this one sees each request
            // before the auth headers are set.
            okHttpClient.interceptors().add(HostSelectionInterceptorOld())

            okHttpClient
                .interceptors()
                .add(
                    object : Interceptor {
                        // header() replaces any Authorization or Accept value the caller already
                        // set. The token is read on every request, not cached in the client.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // Get the request from current chain
                            val original = chain.request()
                            // Get the auth token
                            val token = AuthTokenHelper.getToken(AuthTokenHelper.Source.KoinNetworkingModule)
                            // Build the authorized request from the current one
                            val request =
                                original
                                    .newBuilder()
                                    .header("Authorization", "Token $token")
                                    .header("Accept", "application/json")
                                    .method(original.method, original.body)
                                    .build()

                            // Any exception on the first attempt of a GET, HEAD or OPTIONS request
                            // triggers exactly one retry of the same request. On the second attempt, only unknown-host, timeout and
                            // connect failures become a synthetic response; any other exception
                            // propagates to the caller.
                            try {
                                return chain.proceed(request)
                            } catch (e: Exception) {
                                // Other methods are not sent again; their failure is mapped the same way.
                                if (request.method !in setOf("GET", "HEAD", "OPTIONS")) {
                                    return when (e) {
                                        is UnknownHostException, is SocketTimeoutException, is ConnectException ->
                                            getFakeResponse(e, request)
                                        else -> throw e
                                    }
                                }
                                // Retry once
                                return try {
                                    chain.proceed(request)
                                } catch (e2: UnknownHostException) {
                                    getFakeResponse(e2, request)
                                } catch (e2: SocketTimeoutException) {
                                    getFakeResponse(e2, request)
                                } catch (e2: ConnectException) {
                                    getFakeResponse(e2, request)
                                }
                            }
                        }

                        // Builds a local 500 response with body {"Error": message}, so callers get
                        // an HTTP error instead of an exception. When the exception has no
                        // message, org.json drops the key and the body is "{}".
                        fun getFakeResponse(
                            ex: Exception,
                            request: Request,
                        ): Response {
                            val jObj =
                                JSONObject().apply {
                                    put("Error", ex.message)
                                }
                            val jObjStr = jObj.toString()

                            return Response
                                .Builder()
                                .code(500)
                                .message("Caught Error: ${ex.message}")
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .body(
                                    jObjStr.toResponseBody(
                                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                                    ),
                                ).build()
                        }
                    },
                )

            // The retry can double each wait. A host that never accepts connections fails after 20
            // s twice, about 40 s, before the synthetic 500 is returned.
            okHttpClient
                .connectTimeout(/*timeout = */ 20, TimeUnit.SECONDS)
                .writeTimeout(/*timeout = */ 30, TimeUnit.SECONDS)
                .readTimeout(/*timeout = */ 60, TimeUnit.SECONDS)

            // If reAuthenticate is true, it will add SupportAuthenticatorV3
            if (reAuthenticate) {
                // OkHttp calls the authenticator on 401 challenges, so only clients built with
                // reAuthenticate get that handling.
                okHttpClient.authenticator(SupportAuthenticatorV3())
            }

            return okHttpClient.build()
        }

        // region Normal
        single<OkHttpClient> {
            getOkHttpClient(reAuthenticate = true)
        }
        // endregion

        // region Normal CylaRixService
        single<Retrofit> {
            // The endpoint is read once, when this singleton is first resolved. Later changes from
            // AppModeUtil do not reach an already built Retrofit.
            Retrofit
                .Builder()
                .baseUrl(
                    /* baseUrl = */
                    AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint()),
                ).client(get()) // You can use [get()] to reference the existing OkHttpClient instance.
                .addConverterFactory(GsonConverterFactory.create())
                .client(get())
                .build()
        }

        /* normal instance used services */
        single<CylaRixServiceKotlin> {
            get<Retrofit>() // retrieve Retrofit obj
                .create( /* service = */
                    CylaRixServiceKotlin::class.java,
                )
        }

        /* Helpers for above */
        single<CylaRixServiceKotlinHelper> {
            // Resolution fails with ClassCastException unless CylaRixServiceKotlin is a subtype
            // of CylaRixServiceKotlinHelper. The Retrofit proxy implements only the interface
            // passed to create().
            get<CylaRixServiceKotlin>() as CylaRixServiceKotlinHelper
        }

        single<CylaRixServiceKotlinImpl> {
            CylaRixServiceKotlinImpl(
                get<CylaRixServiceKotlin>(),
            )
        }
        // endregion
        //endregion

        //region >> NO_REAUTH Versions
        // Normal OkHttpClient but added NO_REAUTH_
        single<OkHttpClient>(named("NO_REAUTH_OkHttpClient")) {
            // Same client setup without the authenticator, so 401 responses reach the caller
            // unchanged.
            getOkHttpClient(reAuthenticate = false)
        }

        // region NO_REAUTH_
        /* Retrofit that is using OkHttpClient NO_REAUTH_OkHttpClient */
        single<Retrofit>(named("NO_REAUTH_Retrofit")) {
            Retrofit
                .Builder()
                .baseUrl(
                    /* baseUrl = */
                    AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint()),
                ).client(get(named("NO_REAUTH_OkHttpClient")))
                .addConverterFactory(GsonConverterFactory.create())
                .client(get(named("NO_REAUTH_OkHttpClient")))
                .build()
        }

        /* services without re-authentication */
        single<CylaRixServiceKotlin>(named("NO_REAUTH_CylaRixServiceKotlin")) {
            // The qualifier strings must match the named definitions exactly, or Koin falls back
            // to no definition and fails at resolution.
            get<Retrofit>(named("NO_REAUTH_Retrofit"))
                .create( /* service = */
                    CylaRixServiceKotlin::class.java,
                )
        }

        /* Helpers for above */
        single<CylaRixServiceKotlinHelper>(named("NO_REAUTH_CylaRixServiceKotlinHelper")) {
            get<CylaRixServiceKotlin>(named("NO_REAUTH_CylaRixServiceKotlin")) as CylaRixServiceKotlinHelper
        }

        single<CylaRixServiceKotlinImpl>(named("NO_REAUTH_CylaRixServiceKotlinImpl")) {
            CylaRixServiceKotlinImpl(
                get<CylaRixServiceKotlin>(named("NO_REAUTH_CylaRixServiceKotlin")),
            )
        }
        // endregion

        // endregion
    }
