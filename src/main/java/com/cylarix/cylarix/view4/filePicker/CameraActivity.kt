/*
 * Launches the camera's preview capture only on a fresh start and closes itself as soon as a
 * result comes back, with or without a photo. A returned bitmap is written as a quality-100 JPEG
 * into the cache directory under a time-stamped name. It is then passed by file URI to
 * CameraFilePickerResult.onFilePicked, together with the scenario read from the intent.
 */
package com.cylarix.cylarix.view4.filePicker

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the device camera for the scenario named in EXTRA_FILEPICKER_SCENARIO and
 * hands it on like a picked file (CameraFilePickerResult, source Camera), then closes.
 */
class CameraActivity : ComponentActivity() {

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            onPictureTaken(bitmap)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched only when there is no saved state, so recreating the activity does not open the
        // camera a second time.
        if (savedInstanceState == null) {
            takePicture.launch(null)
        }
    }

    private fun onPictureTaken(bitmap: Bitmap) {
        try {
            // Without the scenario extra the photo is dropped and nothing is reported. A name that
            // is not a Scenario makes valueOf throw, and the catch below only logs it.
            val scenario = Scenario.valueOf(intent.getStringExtra(EXTRA_FILEPICKER_SCENARIO) ?: return)
            val fileName = "camera_${System.currentTimeMillis()}.jpg"
            val file = File(cacheDir, fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            CameraFilePickerResult.onFilePicked(this, Uri.fromFile(file), fileName, scenario, FileSource.Camera, 0)
        } catch (e: Exception) {
            Timber.d("Error taking picture: ${e.message}")
        }
    }
}
