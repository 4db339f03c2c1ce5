/*
 * Holds one Entity from the service and reuses it until it is cleared.
 */
package com.cylarix.cylarix.repositories2.entity

import com.cylarix.cylarix.network3.Entity
import com.cylarix.cylarix.network3.CylaRixNetwork3Service

class EntityRepository(
    private val service: CylaRixNetwork3Service
) {

    var cache: Entity? = null

    /**
     * A forced refresh empties the cache first, so a failed call leaves it null instead of stale.
     */
    suspend fun getEntity(forceRefresh: Boolean): Entity {
        if (forceRefresh) {
            cache = null
            return service.getEntity().also { cache = it }
        }

        return cache ?: service.getEntity().also { cache = it }
    }

    fun forceRefresh() { cache = null }
}
