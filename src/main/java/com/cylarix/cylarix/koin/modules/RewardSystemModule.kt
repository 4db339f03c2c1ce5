/*
 * Wires the reward-system dependency chain into Koin: a Room database built from the Android
 * context, its DAO, local and remote data sources, a repository and a presenter. Each single is
 * created once and shared, while the presenter is a factory, so every injection gets a fresh
 * instance.
 */
package com.cylarix.cylarix.koin.modules

import androidx.room.Room
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.rewards.RewardSystemPresenter
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.repositories.rewards.local.RewardSystemDatabase
import com.cylarix.cylarix.repositories.rewards.local.RewardSystemLocalDataSource
import com.cylarix.cylarix.repositories.rewards.remote.RewardSystemRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val rewardSystemModule = module {

    single {
        // When the schema version changes without a migration, Room drops and recreates the
        // database, so stored reward data is lost.
        Room.databaseBuilder(
            androidContext(),
            RewardSystemDatabase::class.java,
            "reward-system-db"
        ).fallbackToDestructiveMigration().build()
    }

    single {
        get<RewardSystemDatabase>().rewardSystemDao()
    }

    single {
        RewardSystemLocalDataSource(get())
    }

    single {
        // The helper is resolved through its implementation's binding
        RewardSystemRemoteDataSource(get(CylaRixServiceKotlinImpl::class))
    }

    single {
        // Koin infers the types of both untyped get() calls from the constructor's parameters.
        RewardSystemRepository(
            get(),
            get(),
        )
    }

    factory {
        RewardSystemPresenter(
            get()
        )
    }
}
