/*
 * Copies a picked or captured file into the app's data directory and reports the outcome as a
 * CopyFileResult instead of throwing. createCopyAndReturnUri reads the source through the
 * ContentResolver. JPEGs are decoded and re-encoded at quality 80, and camera shots are rebuilt
 * from the source file, turned upright by EXIF orientation and then by the caller's rotation
 * snapped to a right angle. Other types are copied byte for byte. The copy is then handed to the
 * media scanner, and its Uri and the sizes before and after are returned.
 */
package com.cylarix.cylarix.util4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import com.cylarix.cylarix.view4.filePicker.FileSource
import com.cylarix.cylarix.view4.filePicker.FileTypes
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object FileHelperV4{


    /**
     * On the shown failure paths success is false, uri is null and both sizes are 0; on success
     * errorMessage is empty.
     */
    data class CopyFileResult(
        val success: Boolean,
        val errorMessage: String,
        val uri: Uri?,
        val initialFileSize: Long,
        val finalFileSize: Long
    )

    /**
     * Reads the whole file into memory before encoding; NO_WRAP keeps the Base64 output on one
     * line.
     */
    fun base64EncodeOther(file: File): String {
        val byteArray = file.readBytes()
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }


    /**
     * The null resolver, a null input stream, an IOException during the copy and any other
     * exception each come back as a failed CopyFileResult rather than an exception.
     */
    fun createCopyAndReturnUri(
        context: Context,
        uri: Uri,
        fileName: String,
        fileType: FileTypes,
        rotation: Int,
        fileSource: FileSource
    ): CopyFileResult {
        // First, let's get file size
        return try {
            // uri.path is treated as a local file path: File.length gives 0 for a missing file,
            // and a null path throws into the outer catch.
            val origFile = File(uri.path)
            val initialFileSize = origFile.length()

            // "scan.final.pdf" gives ".pdf", while a name without a dot gives no extension.
            val fileExtension = if (fileName.contains(".")) fileName.substring(fileName.lastIndexOf(".")) else ""

            val contentResolver = context.contentResolver ?: return CopyFileResult(
                success = false,
                errorMessage = "Error creating file copy: Null contentResolver",
                uri = null,
                initialFileSize = 0,
                finalFileSize = 0
            )

            // The copy is named by the current time in milliseconds plus the original extension,
            // for example 1700000000000.jpg.
            val filePath =
                context.dataDir.absolutePath + File.separator + System.currentTimeMillis() + fileExtension

            val file = File(filePath)

            try {
                file.parentFile.mkdirs()
                file.createNewFile()

                // Create the input stream to read the file
                val inputStream = contentResolver.openInputStream(uri)
                    ?: return CopyFileResult(
                        success = false,
                        errorMessage = "Error creating file copy: Null input stream",
                        uri = null,
                        initialFileSize = 0,
                        finalFileSize = 0
                    )
                inputStream.use {
                val oStream = FileOutputStream(file)
                oStream.use {

                // Write the file
                if (fileType == FileTypes.JPEG) {
                    // For a camera shot this bitmap is replaced whenever rotateBitmap returns
                    // non-null, so the written image is decoded from origFile rather than from the
                    // stream.
                    var bitMap: Bitmap = BitmapFactory.decodeStream(inputStream)

                    if (fileSource == FileSource.Camera) {
                        // The EXIF orientation is applied first inside jpegFileToBitmap, then the
                        // caller's rotation is snapped and applied on top; for example, 100
                        // becomes 90.
                        val rotationResult = rotateBitmap(
                            jpegFileToBitmap(origFile),
                            normalizeRotation(rotation)
                        )
                        if (rotationResult != null) bitMap = rotationResult
                    }

                    // Re-encoding at quality 80 means finalFileSize can differ from
                    // initialFileSize even when no rotation is applied.
                    bitMap.compress(Bitmap.CompressFormat.JPEG, 80, oStream)
                } else {
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    val buffer = ByteArray(1024)
                    var byteCount = inputStream.read(buffer)
                    while (byteCount > 0) {
                        oStream.write(buffer, 0, byteCount)
                        byteCount = inputStream.read(buffer)
                    }
                }

                // Flush the FileOutputStream
                oStream.flush()
                oStream.close()
                inputStream.close()
                }
                }
            } catch (e: IOException) {
                return CopyFileResult(
                    success = false,
                    errorMessage = "Error creating file copy: ${e.message}",
                    uri = null,
                    initialFileSize = 0,
                    finalFileSize = 0
                )
            }

            // Let the phone know about the new file
            scanCopiedImages(context, file)

            // Measured after both streams are closed, so it counts the whole written copy.
            val finalFileSize = file.length()

            // Return the file copy URI
            val uriToReturn = Uri.fromFile(file)

            CopyFileResult(
                success = true,
                errorMessage = "",
                uri = uriToReturn,
                initialFileSize = initialFileSize,
                finalFileSize = finalFileSize,
            )
        } catch (ex: Exception) {
            CopyFileResult(
                success = false,
                errorMessage = "Error creating file copy: ${ex.message}",
                uri = null,
                initialFileSize = 0,
                finalFileSize = 0
            )
        }

    }

    /**
     * Only the three pure rotations are mapped, so flipped or transposed EXIF orientations give 0
     * and leave the image as decoded. A failed EXIF read also leaves rotation at 0.
     */
    private fun jpegFileToBitmap(imageFile: File): Bitmap {
        val inputStream = FileInputStream(imageFile)
        var originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        Timber.d("jpegFileToBitmap: File size: ${imageFile.length()}")

        var rotation = 0
        try {
            val exif = ExifInterface(imageFile.absolutePath)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            Timber.d("jpegFileToBitmap: Orientation: $orientation")
            rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            Timber.d("jpegFileToBitmap: Rotation: $rotation")
        } catch (ex: Exception) {
            Timber.d("Error checking rotation")
        }

        // Rotate the bitmap if necessary
        if (rotation!=0) {
            Timber.d("jpegFileToBitmap: Rotating Image")
            // rotateBitmap decodes the file a second time rather than rotating originalBitmap.
            originalBitmap = rotateBitmap(imageFile, rotation)
        }

        return originalBitmap
    }

    /**
     * Rotating by 90 or 270 swaps the dimensions, so a 4000x3000 bitmap becomes 3000x4000. The
     * scaled copy keeps the rotated size, with filtering on.
     */
    private fun rotateBitmap(imageFile: File, degrees: Int): Bitmap {
        // Create a bitmap from the file

        val inputStream = FileInputStream(imageFile)
        val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        val width = originalBitmap.width
        val height = originalBitmap.height

        // Create a matrix whose sole purpose is to allow the rotation
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())

        // Use the bitmap.createBitmap method to create the rotated bitmap
        val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true)

        return Bitmap.createScaledBitmap(
            rotatedBitmap,
            rotatedBitmap.width,
            rotatedBitmap.height,
            true
        )
    }

    /**
     * Same transform as the File overload, applied to a bitmap already in memory.
     */
    private fun rotateBitmap(originalBitmap: Bitmap, degrees: Int): Bitmap? {
        val width = originalBitmap.width
        val height = originalBitmap.height

        // Create a matrix whose sole purpose is to allow the rotation
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())

        // Use the bitmap.createBitmap method to create the rotated bitmap
        val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true)

        return Bitmap.createScaledBitmap(
            rotatedBitmap,
            rotatedBitmap.width,
            rotatedBitmap.height,
            true
        )
    }


    /**
     * Boundaries: 45 gives 0, 46 gives 90, 135 gives 90, 136 gives 180, 224 gives 180, 225 gives
     * 270, 315 gives 270, and 316 through 360 give 0. Values below 0 or above 360 fall through and
     * are returned unchanged.
     */
    private fun normalizeRotation(rotation: Int): Int {
        // Take rotation which can be anything between 0 and 360
        // and convert to 0, 90, 180, or 270 degrees
        if (rotation >= 0 && rotation < 46) {
            return 0
        }

        if (rotation >= 46 && rotation < 136) {
            return 90
        }

        if (rotation >= 136 && rotation < 225) {
            return 180
        }

        if (rotation >= 225 && rotation < 316) {
            return 270
        }

        if (rotation >= 316 && rotation <= 360) {
            return 0
        }

        Timber.d("Rotation: $rotation")
        return rotation
    }

    /**
     * The scan runs asynchronously: createCopyAndReturnUri does not wait for it, and the listener
     * only logs the scanned path and uri.
     */
    private fun scanCopiedImages(context: Context, copiedImage: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(copiedImage.toString()),
            null,
            object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(path: String?, uri: Uri?) {
                    if (path != null) {
                        Timber.d(javaClass.simpleName, "Scanned " + path + ":")
                    } else {
                        Timber.d("Path was null!!")
                    }
                    if (uri != null) {
                        Timber.d(javaClass.simpleName, "-> uri=$uri")
                    } else {
                        Timber.d("URI was null!!")
                    }
                }
            }
        )
    }
}
