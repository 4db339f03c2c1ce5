package com.cylarix.cylarix.repositories2.user

import com.cylarix.cylarix.network3.UserInfo
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import java.time.Duration
import java.time.LocalDateTime

/**
 * Caches the current user for [cacheTimeoutHours] hours and loads it from
 * CylaRixNetwork3Service when the cache is empty, expired or a refresh is forced.
 */
class UserRepository(private val service: CylaRixNetwork3Service) {
    var cache: UserInfo? = null
    var cachingDate: LocalDateTime? = null
    val cacheTimeoutHours = 24

    private fun needRefresh(): Boolean {
        return if (cache != null && cachingDate != null) {
            val diffInTime = Duration.between(cachingDate, LocalDateTime.now())
            // toHours() truncates, so 24h59m still counts as 24 and keeps the cache; a reload
            // needs 25 whole hours.
            diffInTime.toHours() > cacheTimeoutHours
        } else true
    }

    fun forceRefresh() {
        cache = null
        cachingDate = null
    }

    suspend fun getUser(forceRefresh: Boolean): UserInfo {
        // Clearing cache alone is enough: needRefresh() returns true whenever cache is null.
        if (forceRefresh)
            cache = null

        if (cache != null && !needRefresh()) {
            return cache!!
        }
        // If the service throws, the exception propagates and cachingDate stays unchanged.
        cache = service.getUser()
        cachingDate = LocalDateTime.now()
        return cache!!
    }
}
