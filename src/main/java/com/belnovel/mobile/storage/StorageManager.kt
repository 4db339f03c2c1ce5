package com.belnovel.mobile.storage

import android.content.SharedPreferences
import java.io.InputStream
import java.io.OutputStream
import java.net.URI

/**
 * Where the SDK keeps preferences and files, plain or encrypted.
 */
interface StorageManager {
    fun getSharedPreferences(name: String): SharedPreferences

    /**
     * Opens a new file at [uri] (a file URI) for writing; an existing file is replaced.
     */
    fun openFileOutput(uri: URI): OutputStream

    /**
     * @throws java.io.FileNotFoundException when there is no file at [uri]
     */
    fun openFileInput(uri: URI): InputStream
}
