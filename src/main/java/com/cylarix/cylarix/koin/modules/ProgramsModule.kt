/*
 * Builds the Programs feature's object graph in Koin: one Room database, its DAO, local and remote
 * data sources and a repository, each as a singleton, plus a presenter made anew on every request.
 * Each `get()` resolves by declared type, so the presenter reaches the repository, which holds
 * both data sources.
 */
package com.cylarix.cylarix.koin.modules

import androidx.room.Room
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.programs.ProgramsPresenter
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.programs.local.ProgramsDatabase
import com.cylarix.cylarix.repositories.programs.local.ProgramsLocalDataSource
import com.cylarix.cylarix.repositories.programs.remote.ProgramsRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val programsModule = module {
	// Room
	single {
		// With destructive fallback, a schema version change without a migration drops and
		// recreates the tables, discarding stored programs.
		Room.databaseBuilder(androidContext(), ProgramsDatabase::class.java, "programs-db")
			.fallbackToDestructiveMigration()
			.build()
	}
	single { get<ProgramsDatabase>().programsDao() }

	// Data Sources
	single {
		ProgramsLocalDataSource(
			programsDAO = get()
		)
	}
	single {
		// Resolved by concrete type, so CylaRixServiceKotlinImpl itself must be bound.
		ProgramsRemoteDataSource(
			cylaRixServiceKotlinHelper = get<CylaRixServiceKotlinImpl>()
		)
	}

	// Repository
	single {
		ProgramsRepository(
			programsRemoteDataSource = get(),
			programsLocalDataSource = get()
		)
	}

	// Presenter
	factory {
		// Factory scope gives every injection site its own presenter, all backed by the one
		// repository.
		ProgramsPresenter(programsRepository = get())
	}
}
