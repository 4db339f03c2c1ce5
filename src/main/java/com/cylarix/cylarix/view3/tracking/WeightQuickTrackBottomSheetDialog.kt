package com.cylarix.cylarix.view3.tracking

/**
 * These file-private keys are not visible to other files.
 */
private const val WEIGHT_KEY = "Weight"
private const val BODY_FAT_KEY = "Body Fat"
