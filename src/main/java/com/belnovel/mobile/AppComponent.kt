package com.belnovel.mobile

import android.content.Context
import com.belnovel.mobile.api.ApiComponent
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.storage.StorageComponent
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Contract for providing a component that can provide Belnovel's core SDK services.  This component should be provided by
 * the [BelnovelMobile] class.
 *
 */
internal interface AppComponent : StorageComponent, ApiComponent {
    /**
     * Application [Context] to be used when creating and interacting with Services and Managers.
     *
     */
    val appContext: Context

    /**
     * Instance of [V1ApiService] to be used when performing operations that require access to Belnovel
     * V1 API resources.
     *
     */
    val v1ApiService: V1ApiService

    /**
     * Instance of [ValidateCredentialsService] to be used when performing operations that require access
     * to credential validation.
     *
     */
    val validationService: ValidateCredentialsService

    /**
     * Built from appStorage, the work manager and both executors unless the configuration supplies
     * its own queue.
     */
    val sessionQueue: SessionQueue

    val backgroundExecutor: ExecutorService

    /**
     * Executor for callbacks; defaults to posting on the main thread.
     */
    val mainExecutor: Executor

    /**
     * Same instance that backs sessionQueue and authManager.
     */
    val appStorage: SessionStorage

    val authManager: AuthManager
}
