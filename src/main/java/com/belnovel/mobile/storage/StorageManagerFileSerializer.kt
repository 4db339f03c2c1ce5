package com.belnovel.mobile.storage

import android.content.Context
import com.belnovel.common.SerialVersionOverrideInputStream
import com.belnovel.mobile.SessionDataFileSerializer
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Reads and writes the session data file through [storageManager], so it is encrypted when the
 * manager encrypts.
 */
internal class StorageManagerFileSerializer(context: Context, private val storageManager: StorageManager) :
    SessionDataFileSerializer(context) {
    override fun openInputStream(): ObjectInputStream =
        SerialVersionOverrideInputStream(storageManager.openFileInput(file.toURI()))

    override fun openOutputStream(): ObjectOutputStream =
        ObjectOutputStream(storageManager.openFileOutput(file.toURI()))
}
