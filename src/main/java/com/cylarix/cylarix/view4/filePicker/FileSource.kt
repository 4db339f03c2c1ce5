/*
 * Records whether a picked file came from the camera or a file picker.
 */
package com.cylarix.cylarix.view4.filePicker

enum class FileSource { Camera, FilePicker }
