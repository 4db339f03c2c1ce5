/*
 * A function object that returns a Health Connect client from HealthConnectClient.getOrCreate,
 * using the Context given at construction.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Context

import androidx.health.connect.client.HealthConnectClient

class BelnovelHealthConnectClientFactory(private val context: Context) : () -> HealthConnectClient {
    override fun invoke(): HealthConnectClient {
        return HealthConnectClient.getOrCreate(context)
    }
}
