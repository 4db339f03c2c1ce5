/*
 * Holds one snapshot of state: an optional profile image, the authentication, quick-link and
 * mission-statement responses, whether devices are connected, an HRA burger-button action, and
 * loading and error status.
 */
package com.cylarix.cylarix.view4.you

import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.MissionStatementBody
import com.cylarix.cylarix.network2.QuickLinkV3Response
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2

/**
 * Only initialized, loading and error are var, so they can change on an existing instance, while
 * copy(), equals() and hashCode() cover all nine fields.
 */
data class YouViewModelData(var initialized: Boolean = false,
                            val profileImage: String? = null,
                            val authResult: AuthenticateV3Result?,
                            val quickLinksResponse: QuickLinkV3Response?,
                            val missionStatementResponse: MissionStatementBody?,
                            val devicesConnected: Boolean,
                            val hraAction: HraV3Helper2.BurgerButtonAction?,
                            var loading: Boolean,
                            var error: Exception? = null)
