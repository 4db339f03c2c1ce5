/*
 * Wires a program's join button to one of three join flows and sends the resulting join request to
 * the server. initJoin must run first: it picks the custom flow for challenge ids "Custom" or
 * "custom-activity", the personal flow when the program is personal, and the regular flow
 * otherwise. Regular joins send a request straight from the tap. Personal joins go through a
 * start-date dialog, and custom ones go through an options dialog and then the start-date dialog,
 * with this helper set as each dialog's listener. joinNetwork sends the request, updates the
 * activity and posts events on success, and re-enables the button when the call ends.
 */
package com.cylarix.cylarix.view1.program.helpers

import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.FragmentManager

import com.cylarix.cylarix.network1.RetryUtil
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.joinProgramV3.JoinProgramRequest
import com.cylarix.cylarix.network1.joinProgramV3.PersonalDetails
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengesResponse
import com.cylarix.cylarix.network1.CallbackWithRetry
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view1.program.personal.JoinCustomChallengeDialogV3
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

class JoinChallengeHelper(var activity: ProgramDetailActivity, val program: V3Program, val service: CylaRixService, val button: Button, val fragmentManager: FragmentManager, val userId: String) : JoinChallengeHelperListener {
    /**
     * Only initJoin sets this, for the custom flow. joinNetwork reads it to make the request
     * personal and owned by userId.
     */
    var isCustomPersonal: Boolean = false

    fun initJoin() {
        if (program.challengeId == "Custom" || program.challengeId == "custom-activity") {
            isCustomPersonal = true
            initJoinCustom()
        } else {
            if (this.program.isPersonal) {
                initJoinPersonal()
            } else {
                initJoinRegular()
            }
        }
    }

    fun initJoinRegular() {
        // This flow opens no dialog, so the request carries no personal details or group and goes
        // to joinNetwork at once.
        button.setOnClickListener({ v ->
            val joinRequest = JoinProgramRequest()
            joinRequest.programId = program.challengeId
            joinRequest.ownerId = program.ownerId
            joinRequest.isPersonal = false
            joinRequest.personalDetails = null
            joinRequest.groupId = null
            joinNetwork(joinRequest)
        })
    }

    fun initJoinPersonal() {
        button.setOnClickListener({ v ->

            this.button.isEnabled = false

            val dialog = SelectChallengeStartDateDialogV3()

            val joinInfo = JoinInfo(JoinType.Personal, program.challengeId, program.isPeerToPeer)
            joinInfo.title = program.name

            val args = Bundle()
            // JoinInfo goes to the dialog as a Parceler-wrapped argument under EXTRA_JOIN_INFO.
            // pickedStartDate later builds the request from the JoinInfo it is handed.
            args.putParcelable(JoinInfo.EXTRA_JOIN_INFO, Parcels.wrap<JoinInfo>(joinInfo))
            dialog.setArguments(args)
            dialog.joinChallengeHelperListener = this
            dialog.show(fragmentManager, "")
        })
    }

    fun initJoinCustom() {
        button.setOnClickListener({ v ->

            this.button.isEnabled = false

            // The custom flow starts with an options dialog, and pickedCustomOptions then opens
            // the start-date dialog.
            val dialog = JoinCustomChallengeDialogV3()

            val joinInfo = JoinInfo(JoinType.Custom, program.challengeId, program.isPeerToPeer)
            joinInfo.title = program.name

            val args = Bundle()
            args.putParcelable(JoinInfo.EXTRA_JOIN_INFO, Parcels.wrap<JoinInfo>(joinInfo))
            dialog.setArguments(args)
            dialog.joinChallengeHelperListener = this
            dialog.show(fragmentManager, "")
        })
    }

    /**
     * This is the second step of the custom flow. The JoinInfo, now carrying the custom options,
     * is passed unchanged to the start-date dialog, which leads on to pickedStartDate.
     */
    override fun pickedCustomOptions(joinInfo: JoinInfo) {
        val dialog = SelectChallengeStartDateDialogV3()
        val args = Bundle()
        args.putParcelable(JoinInfo.EXTRA_JOIN_INFO, Parcels.wrap<JoinInfo>(joinInfo))
        dialog.setArguments(args)
        dialog.joinChallengeHelperListener = this
        dialog.show(fragmentManager, "")
    }

    override fun pickedStartDate(joinInfo: JoinInfo) {
        val joinRequest = JoinProgramRequest()
        joinRequest.programId = program.challengeId
        joinRequest.ownerId = program.ownerId
        joinRequest.isPersonal = true
        joinRequest.groupId = null

        // PersonalDetails is created here, so the Custom branch below can set its fields without a
        // null check.
        joinRequest.personalDetails = PersonalDetails(joinInfo.startDate)
        if (joinInfo.type == JoinType.Custom) {
            joinRequest.personalDetails.isCustom = true
            joinRequest.personalDetails.customPersonalDetails = joinInfo.customPersonalDetails
        }

        if (joinInfo.peerToPeerInvites != null) {
            joinRequest.usersToInvite = joinInfo.peerToPeerInvites
        }

        joinNetwork(joinRequest)
    }

    private fun joinNetwork(joinRequest: JoinProgramRequest) {
        // For custom challenges the owner is the current user rather than program.ownerId. The
        // request is marked personal whichever flow built it.
        if (isCustomPersonal) {
            joinRequest.ownerId = userId
            joinRequest.isPersonal = true
        }

        var requests = ArrayList<JoinProgramRequest>()
        requests.add(joinRequest)
        // The endpoint takes a list, but this helper always sends exactly one request.
        val call = service.joinChallengeV3(requests)

        RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<v3ChallengesResponse>(call) {
            override fun onResponse(call: Call<v3ChallengesResponse>,
                                    response: Response<v3ChallengesResponse>) {
                try {
                    if (response.body() != null) {
                        // Only a non-empty challenges list counts as success. A null body, an
                        // empty list or an error status changes nothing except re-enabling the
                        // button.
                        val challenges = response!!.body()!!.challenges

                        if (challenges.size > 0) {

                            HomeRefreshHelper.setIsDirty()

                            val program = response!!.body()!!.challenges[0]

                            // Success joining program
                            activity.helperUpdatedProgram(program)

                            val event = BottomNavActivity.JoinChallengeEvent(joinRequest.programId, program.challengeId, this@JoinChallengeHelper.program.sectionId)

                            EventBus.getDefault().post(event)

                            // Custom personal joins refresh trackers once the join has succeeded.
                            if (joinRequest.personalDetails?.isCustom == true) {
                                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_TRACKERS))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while handling the response is only logged, and the button is
                    // still re-enabled after it.
                    Timber.d("Error joining challenge: " + e.localizedMessage)
                }

                button.isEnabled = true
            }

            override fun onFailure(call: Call<v3ChallengesResponse>, t: Throwable) {
                // failed to join
                this@JoinChallengeHelper.button.isEnabled = true
            }
        })
    }

}
