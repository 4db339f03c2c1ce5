package com.belnovel.mobile.aggregator.fit

import android.content.Context

import androidx.startup.Initializer

import com.belnovel.mobile.BelnovelInitializer

/**
 * Initialization class for Belnovel
 */

class BelnovelFitInitializer : Initializer<BelnovelFitManager> {
    /**
     * App Startup runs BelnovelInitializer first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        mutableListOf(BelnovelInitializer::class.java)

    /**
     * Initialize the aggregator delegate and set up the subscriptions
     */
    override fun create(context: Context): BelnovelFitManager {
        // The delegate is set before subscribing, so subscribe has a delegate to use. Each process
        // start reapplies the current subscriptions.
        BelnovelFitManager.delegate =
            FitAggregatorDelegate(
                appContext = context.applicationContext,
            )
        BelnovelFitManager.subscribe(BelnovelFitManager.currentSubscriptions().toSet())
        return BelnovelFitManager
    }
}
