/*
 * Carries a challenge join request between screens as a Parcelable; only the three constructor
 * values are written to the parcel, so the mutable properties below return as their defaults after
 * unparcelling.
 */
package com.cylarix.cylarix.view1.program.helpers

import android.os.Parcelable
import com.cylarix.cylarix.network1.joinProgramV3.CustomPersonalDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinInfo(val type: JoinType, val programId: String, val peerToPeerEnabled: Boolean): Parcelable {

    companion object {
        val EXTRA_JOIN_INFO = "EXTRA_JOIN_INFO"
    }

    var customPersonalDetails : CustomPersonalDetails? = null
    var peerToPeerInvites: ArrayList<String>? = null
    var title: String = ""
    var startDate: String = ""
}
