package com.belnovel.common

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.IOException
import java.util.UUID

object BitmapUtil {
    private const val IMAGE_DIRECTORY = "belnovel_images"

    /**
     * Writes the bitmap as a PNG under a new name in the app's private files directory.
     *
     * @return the written file, or null when it could not be written
     */
    @JvmStatic
    fun saveBitmapToPrivateStorage(context: Context, bitmap: Bitmap): File? {
        val directory = File(context.filesDir, IMAGE_DIRECTORY)
        directory.mkdirs()
        val file = File(directory, "${UUID.randomUUID()}.png")
        return try {
            val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (written) {
                file
            } else {
                file.delete()
                null
            }
        } catch (e: IOException) {
            BelnovelLog.e(e)
            file.delete()
            null
        }
    }
}
