@file:JvmName("NewEventDocumentHelperKt")

package com.cylarix.cylarix.view4

import java.io.File
import java.io.InputStream

// Extension function to save the file from InputStream, returning the number of bytes copied
fun InputStream.saveToFile(filePath: String): Long {
    // Both streams are closed on return or on exception. An existing file at the path is truncated
    // and overwritten.
    return this.use { input ->
        File(filePath).outputStream().use { output ->
            input.copyTo(output)
        }
    }
}
