/*
 * Registers a Koin module wiring the tracker-stub stack: one Room database supplies its DAO, local
 * and remote data sources feed a single repository, and presenters are built over that shared
 * repository.
 */
package com.cylarix.cylarix.koin.modules

import androidx.room.Room
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.repositories.trackerStubs.local.TrackerStubDAO
import com.cylarix.cylarix.repositories.trackerStubs.local.TrackerStubDatabase
import com.cylarix.cylarix.repositories.trackerStubs.local.TrackerStubLocalDataSource
import com.cylarix.cylarix.repositories.trackerStubs.remote.TrackerStubRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val trackerStubModule =
    module {
        single<TrackerStubDatabase> {
            // Destructive fallback means a schema version change without a migration drops and
            // recreates the tables, losing stored stubs.
            Room.databaseBuilder(
                androidContext(),
                TrackerStubDatabase::class.java,
                "tracker-stub-db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
        single<TrackerStubDAO> { get<TrackerStubDatabase>().trackerStubDao() }
        single<TrackerStubLocalDataSource> { TrackerStubLocalDataSource(get()) }
        // The service is resolved by its implementation class, not by the helper interface
        single<TrackerStubRemoteDataSource> { TrackerStubRemoteDataSource(get<CylaRixServiceKotlinImpl>()) }
        // Both get() calls are matched by parameter type to the data source singletons above.
        single<TrackerStubRepository> { TrackerStubRepository(get(), get()) }
        // A factory gives each injection a new presenter.
        factory<TrackerStubPresenter> { TrackerStubPresenter(get()) }
    }
