package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import org.koin.dsl.module

val repositories2Module = module {

    // Both repositories are singletons sharing the same CylaRixNetwork3Service instance from the
    // container.
    single<EntityRepository> {
        EntityRepository(
            get(CylaRixNetwork3Service::class)
        )
    }

    single<UserRepository> {
        UserRepository(
            get(CylaRixNetwork3Service::class)
        )
    }
}
