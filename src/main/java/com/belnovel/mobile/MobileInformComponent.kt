/*
 * Extends the app component with inform record storage, a v2 API and a Gson serializer, and
 * provides it as one process-wide instance.
 */
package com.belnovel.mobile

import android.content.Context
import com.google.gson.Gson
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.storage.InformRecordStorage

internal interface MobileInformComponent : AppComponent {

    val resourceStorage: InformRecordStorage

    val v2Service: InformMobileApi

    val v2Serializer: Gson

    companion object {
        @Volatile private var INSTANCE: MobileInformComponent? = null

        /**
         * Double-checked locking: the volatile read returns an existing instance without locking,
         * and the re-check under the lock ensures only one BelnovelInformModule is built.
         */
        fun getInstance(context: Context): MobileInformComponent {
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE ?: BelnovelInformModule(BelnovelMobile.getInstance(context).appComponent).also { INSTANCE = it }
            }
        }
    }
}
