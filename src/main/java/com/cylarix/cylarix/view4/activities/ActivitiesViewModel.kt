package com.cylarix.cylarix.view4.activities

/**
 * 1000 × 60 × 60 × 24 = 86,400,000 ms, held as a Long.
 */
private const val DAY_IN_MILLISECONDS = 1000 * 60 * 60 * 24L

/**
 * Two days, or 172,800,000 ms.
 */
private const val GFIT_REFRESH_PERIOD = 2 * DAY_IN_MILLISECONDS
