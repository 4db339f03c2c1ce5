/*
 * Declares the authentication data stack as Koin singletons: Room database, DAO, local and remote
 * data sources, and a repository combining both sources. Each definition resolves its dependencies
 * from the ones above, and the remote source needs a service bound elsewhere under a qualifier.
 */
package com.cylarix.cylarix.koin.modules

import androidx.room.Room
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter
import com.cylarix.cylarix.repositories.authentication.local.AuthenticateV3Database
import com.cylarix.cylarix.repositories.authentication.local.AuthenticateV3LocalDataSource
import com.cylarix.cylarix.repositories.authentication.remote.AuthenticateV3RemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authenticationModule = module {

    single {
        // Missing migrations wipe and recreate the database instead of failing on schema changes.
        Room.databaseBuilder(
            androidContext(),
            AuthenticateV3Database::class.java,
            "authentication-v3-db"
        ).fallbackToDestructiveMigration()
            .build()
    }
    single { get<AuthenticateV3Database>().authenticateV3Dao() }
    single { AuthenticateV3LocalDataSource(get()) }
    single { AuthenticateV3RemoteDataSource(get<CylaRixServiceKotlinImpl>(named("NO_REAUTH_CylaRixServiceKotlinImpl"))) }
    single { AuthenticateV3Repository(get<AuthenticateV3RemoteDataSource>(), get<AuthenticateV3LocalDataSource>()) }

    // factory gives each caller a new presenter.
    factory { AuthenticationPresenter(get()) }
}
