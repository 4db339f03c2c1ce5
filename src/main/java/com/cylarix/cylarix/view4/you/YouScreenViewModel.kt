/*
 * Loads everything the You tab needs in one pass on the IO scope. It publishes the result as a
 * single YouViewModelData into Compose state from the UI scope. The initialized and loading flags
 * gate the first load, refreshData loads without that gate, and clearYouData resets the state so
 * the gated load can run again. The HRA button's action comes from adapting HraV3Helper2's
 * listener callback into a suspend call.
 */
package com.cylarix.cylarix.view4.you

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.network1.missionStatement.MissionStatementPutBody
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The You tab: profile image and name, the square buttons (devices, quick links, HRA) and the
 * mission statements, with the personal statement editable.
 */
class YouScreenViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val authenticateV3Repository: AuthenticateV3Repository,
) : BaseViewModel(application) {

    val data: MutableState<YouViewModelData> = mutableStateOf(emptyData())

    fun getInitialData() {
        // loading is set before the launch, so a second call made during the fetch returns here.
        if (data.value.initialized || data.value.loading) return
        data.value = data.value.copy(loading = true)
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * There is no loading guard here, so overlapping refreshes each fetch and each writes the
     * state when it finishes.
     */
    fun refreshData() {
        ioScope.launch {
            _getInitialData()
        }
    }

    /** Drops the loaded data, so the next composition of the tab loads it again. */
    fun clearYouData() {
        data.value = emptyData()
    }

    fun updateMissionStatement(text: String) {
        ioScope.launch {
            try {
                cylaRixServiceKotlin.updateMissionStatement(MissionStatementPutBody(text))
            } catch (e: Exception) {
                ViewModelErrorHelper.handleError(e)
            }
        }
    }

    /**
     * The calls run one after another. An exception from any of them skips publishing: the
     * previous data is kept, loading is cleared and the error is stored.
     */
    private suspend fun _getInitialData() {
        try {
            YouRefreshHelper.youScreenRefreshed()
            val authResult = authenticateV3Repository.getAuthenticateResult()
            val profileImage = cylaRixServiceKotlin.getProfileImageUrl()
            val quickLinks = cylaRixServiceKotlin.getQuicklinks()
            val missionStatements = cylaRixServiceKotlin.getMissionStatement()
            // Apple devices are left out, as on the challenge detail
            val devicesConnected = cylaRixServiceKotlin.getDevices()
                .filterNot { it.DeviceCompany.lowercase().contains("apple") }
                .any { it.isDeviceLinkedToUser }
            // The HRA action is only looked up when an auth result exists and the button should
            // show; otherwise it is Hide.
            val hraAction = if (authResult != null && HraV3Helper2.showHRABurgerButton(authResult)) {
                getHraAction(authResult)
            } else {
                HraV3Helper2.BurgerButtonAction.Hide
            }
            // The state is written from the UI scope, because this function runs on the IO scope.
            uiScope.launch {
                data.value = YouViewModelData(
                    initialized = true,
                    profileImage = profileImage,
                    authResult = authResult,
                    quickLinksResponse = quickLinks,
                    missionStatementResponse = missionStatements,
                    devicesConnected = devicesConnected,
                    hraAction = hraAction,
                    loading = false,
                )
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            uiScope.launch {
                // copy keeps whatever was loaded before and only adds the error.
                data.value = data.value.copy(loading = false, error = e)
            }
        }
    }

    /** The HRA button's action; Hide when it can't be worked out. */
    private suspend fun getHraAction(authResult: AuthenticateV3Result): HraV3Helper2.BurgerButtonAction =
        suspendCoroutine { continuation ->
            HraV3Helper2.getBurgerAction(object : HraV3Helper2.Listener {
                override fun display(displayResults: HraV3Helper2.DisplayResults) {
                    continuation.resume(displayResults.burgerButtonAction)
                }

                override fun error(errorMessage: String) {
                    // A failure here becomes Hide instead of failing the whole load.
                    continuation.resume(HraV3Helper2.BurgerButtonAction.Hide)
                }
            }, FakeDaggerNetworking.getCylaRixService(), authResult)
        }

    /**
     * initialized and error are left to YouViewModelData's defaults.
     */
    private fun emptyData() = YouViewModelData(
        authResult = null,
        quickLinksResponse = null,
        missionStatementResponse = null,
        devicesConnected = false,
        hraAction = null,
        loading = false,
    )
}
