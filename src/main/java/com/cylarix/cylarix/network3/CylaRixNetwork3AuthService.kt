/*
 * Declares Retrofit endpoints for verification codes, tokens, entity lookup and password reset,
 * resolved against the Retrofit base URL; only one is not a suspend function.
 */
package com.cylarix.cylarix.network3

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CylaRixNetwork3AuthService {

    @POST("users/verification/generate-code")
    suspend fun generateCode(@Body generateCodeRequest: GenerateCodeRequest): Any

    @POST("users/verification")
    suspend fun verifyCode(@Body verifyCodeRequest: VerifyCodeRequest): VerifyCodeResponse

    @POST("users/token/generate")
    suspend fun generateToken(@Body body: GenerateTokenBody): GenerateTokenResponse

    /**
     * Hits the same path as generateToken but returns a Call, which the caller runs with execute
     * or enqueue outside a coroutine.
     */
    @POST("users/token/generate")
    fun generateTokenSynchronous(@Body body: GenerateTokenBody): Call<GenerateTokenResponse>

    /**
     * The Android platform filter is fixed in the path's query string, not passed by callers.
     */
    @GET("entities/whitelist?devicePlatform=Android")
    suspend fun getWhitelist(): Whitelist

    @GET("entities/entities")
    suspend fun getEntityByUrl(@Query("url") entityUrl: String): Entity

    /**
     * Overloads the POST below; this one sends only the email as a query parameter.
     */
    @GET("users/password/reset")
    suspend fun resetPassword(@Query("email") email: String): Any

    @POST("users/password/reset-password")
    suspend fun resetPassword(@Body passwordResetRequest: PasswordResetRequest): PasswordResetResponse

}
