/*
 * Implements StorageManager without encryption: preferences come from the platform's MODE_PRIVATE
 * store, and files are plain streams on the path that the file URI names.
 */
package com.belnovel.mobile.storage

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URI

/**
 * Unencrypted storage in the app's private preferences and files.
 */
class DefaultStorageManager(context: Context) : StorageManager {
    /**
     * Holding the application context keeps a short-lived context passed in from being retained.
     */
    private val context: Context = context.applicationContext

    override fun getSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun openFileOutput(uri: URI): OutputStream = File(uri).outputStream()

    override fun openFileInput(uri: URI): InputStream = File(uri).inputStream()
}
