/*
 * A suspending HomeViewModel extension that awaits cylaRixNetwork3Service.getCurrentActivities and
 * returns that result unchanged, so it must run inside a coroutine.
 */
package com.cylarix.cylarix.view5.home

import com.cylarix.cylarix.network3.GetCurrentActivitiesResult

    suspend fun HomeViewModel.fetchCurrentActivities(): GetCurrentActivitiesResult = cylaRixNetwork3Service.getCurrentActivities()
