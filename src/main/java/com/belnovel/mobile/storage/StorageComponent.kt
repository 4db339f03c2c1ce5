package com.belnovel.mobile.storage

/**
 * Provides the [StorageManager] through which the SDK keeps its data.
 */
interface StorageComponent {
    val storageManager: StorageManager
}
