package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import timber.log.Timber

/**
 * Uploads a local file to a pre-signed URL with a PUT of its bytes. The request runs on OkHttp's
 * own thread, and the callbacks are called there once the server answers.
 */
object FileUploadUtil {

    private val client = OkHttpClient()

    fun uploadFileToUrl(
        filePath: String,
        preSignedUrl: String,
        mimeType: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val request = Request.Builder()
            .url(preSignedUrl)
            .put(File(filePath).asRequestBody(mimeType.toMediaTypeOrNull()))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.d("File upload failed: ${e.message}")
                onError()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        onSuccess()
                    } else {
                        Timber.d("File upload failed: HTTP ${it.code}")
                        onError()
                    }
                }
            }
        })
    }
}
