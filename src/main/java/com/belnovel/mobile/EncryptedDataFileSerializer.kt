/*
 * Reads and writes the session data file through Jetpack Security's EncryptedFile, keyed by the
 * given MasterKey with the AES256_GCM_HKDF_4KB scheme. The file location, locking and read/write
 * logic all come from SessionDataFileSerializer; only stream opening differs.
 */
package com.belnovel.mobile

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.belnovel.common.SerialVersionOverrideInputStream
import com.belnovel.common.BelnovelLog
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.GeneralSecurityException

/**
 * Session data file serializer
 *
 * @param context context to create serializer for
 */
@Deprecated("Please use Configuration.withMasterKey for encrypting stored data")
internal class EncryptedDataFileSerializer(context: Context, private val masterKey: MasterKey) :
    SessionDataFileSerializer(context) {
    /**
     * An IOException while opening the encrypted input is logged, and the method then falls back
     * to the superclass's plain stream on the same file. Key or cipher failures are rethrown as
     * IOException, so callers handle one exception type.
     */
    override fun openInputStream(): ObjectInputStream {
        try {
            return SerialVersionOverrideInputStream(EncryptedFile.Builder(
                appContext,
                file,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build().openFileInput())
        } catch (e: IOException) {
            BelnovelLog.w("Failed to open encrypted file input stream: ${e.message}")
        } catch (e: GeneralSecurityException) {
            throw IOException(e)
        }
        return super.openInputStream()
    }

    /**
     * Writes have no plain fallback. EncryptedFile refuses to open output over an existing file,
     * which is why the base write() calls clear() before calling this.
     */
    override fun openOutputStream(): ObjectOutputStream {
        return try {
            ObjectOutputStream(EncryptedFile.Builder(
                appContext,
                file,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build().openFileOutput())
        } catch (e: GeneralSecurityException) {
            throw IOException(e)
        }
    }


}
