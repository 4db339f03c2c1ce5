/*
 * Function object that maps an aggregate metric to its metricKey, for example as a joinToString
 * transform.
 */
package com.belnovel.mobile.aggregator.connect

import androidx.health.connect.client.aggregate.AggregateMetric

object MetricKeyName: (AggregateMetric<*>) -> CharSequence {
    override fun invoke(metric: AggregateMetric<*>): CharSequence {
        return metric.metricKey
    }
}
