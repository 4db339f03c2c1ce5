package com.belnovel.mobile.aggregator.connect

import androidx.annotation.Keep
import com.belnovel.mobile.NotificationParams
import java.time.Duration

/**
 * Configuration for Health Connect refreshes.
 * @property [refreshDuration] The refresh period as a [Duration]. Defaults to 15 minutes.
 * @property [notificationParams] The notification parameters.
 */
@Keep
data class HealthConnectRefreshConfiguration(val notificationParams: NotificationParams, val refreshDuration: Duration = Duration.ofMinutes(15))
