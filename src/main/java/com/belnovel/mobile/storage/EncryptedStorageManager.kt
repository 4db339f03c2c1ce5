/*
 * Implements StorageManager so that data at rest is encrypted with one MasterKey. Preference keys
 * use AES256-SIV and values AES256-GCM. Files are streamed with AES256-GCM and HKDF in 4 KB
 * segments. Writes delete an old file first, and reads check that the file exists first.
 */
package com.belnovel.mobile.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.net.URI

/**
 * Storage encrypted with [masterKey]: preferences through EncryptedSharedPreferences, files
 * through EncryptedFile.
 */
class EncryptedStorageManager(context: Context, private val masterKey: MasterKey) : StorageManager {
    private val context: Context = context.applicationContext

    override fun getSharedPreferences(name: String): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    override fun openFileOutput(uri: URI): OutputStream {
        // EncryptedFile refuses to write over an existing file
        val file = File(uri)
        // The result of delete is ignored; if the file survives, the encrypted open below refuses
        // to write.
        if (file.exists()) file.delete()
        return encryptedFile(file).openFileOutput()
    }

    override fun openFileInput(uri: URI): InputStream {
        val file = File(uri)
        // Checked here so a missing file gives the FileNotFoundException that StorageManager
        // documents, naming the path.
        if (!file.exists()) throw FileNotFoundException(file.path)
        return encryptedFile(file).openFileInput()
    }

    /**
     * Reading needs the same masterKey and scheme that wrote the file, or decryption fails.
     */
    private fun encryptedFile(file: File): EncryptedFile =
        EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
}
