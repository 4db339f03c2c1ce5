package com.cylarix.cylarix.application

import android.app.Application
import android.content.Context
import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.koin.modules.appDataModule
import com.cylarix.cylarix.koin.modules.authenticationModule
import com.cylarix.cylarix.koin.modules.ViewModelModuleLambda
import com.cylarix.cylarix.koin.modules.deviceCalendarModule
import com.cylarix.cylarix.koin.modules.programsModule
import com.cylarix.cylarix.koin.modules.repositories2Module
import com.cylarix.cylarix.koin.modules.rewardSystemModule
import com.cylarix.cylarix.koin.modules.trackerStubModule
import com.cylarix.cylarix.koin.modules.viewModelModule
import com.cylarix.cylarix.koin.networking.common.networkCommonModule
import com.cylarix.cylarix.koin.networking.new3.network3Module
import com.cylarix.cylarix.koin.networking.new3Auth.network3AuthModule
import com.cylarix.cylarix.koin.networking.old12.networkingModule
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/**
 * Starts the parts that nothing else starts: Koin with the project's modules, Timber, the lifecycle tracker and the
 * health-data SDK. [applicationContext] is the static context that classes without one of their own read.
 */
class CylaRixApplication : Application() {

    companion object {
        @JvmField
        var applicationContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        CylaRixApplication.applicationContext = applicationContext
        // Normally done by Firebase's provider before this runs; a host that starts providers later needs it here.
        FirebaseApp.initializeApp(this)
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidContext(this@CylaRixApplication)
            modules(
                networkCommonModule, networkingModule, network3Module, network3AuthModule,
                authenticationModule, appDataModule, rewardSystemModule, trackerStubModule,
                repositories2Module, deviceCalendarModule, programsModule, viewModelModule,
                module(moduleDeclaration = ViewModelModuleLambda),
            )
        }
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        // Refused without a licence: initBelnovel logs that and the app runs on without the SDK.
        BelnovelHelper2.initBelnovel(this)
        BelnovelHelper2.configureHealthConnectNotifications(this)
    }
}
