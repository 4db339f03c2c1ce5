/*
 * Koin module that wires app-wide preferences into AppDataRepository.
 */
package com.cylarix.cylarix.koin.modules

import android.content.Context
import android.content.SharedPreferences
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appDataModule = module {

    single<SharedPreferences> { androidApplication().getSharedPreferences("Cylarix", Context.MODE_PRIVATE) }
    // get() resolves to the SharedPreferences singleton declared above.
    single { AppDataRepository(get()) }

}
