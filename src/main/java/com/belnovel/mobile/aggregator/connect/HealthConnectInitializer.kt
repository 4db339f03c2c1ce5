/*
 * Makes App Startup build the Health Connect wrapper. It runs after BelnovelInitializer, and the
 * component it hands back is whatever BelnovelHealthConnect.getInstance returns for the startup
 * context.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.belnovel.mobile.BelnovelInitializer

@Keep
class HealthConnectInitializer: Initializer<BelnovelHealthConnect> {
    /**
     * Listing BelnovelInitializer makes App Startup create it before this initializer runs.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(
            BelnovelInitializer::class.java
        )
    }

    override fun create(context: Context): BelnovelHealthConnect {
        return BelnovelHealthConnect.getInstance(context)
    }
}
