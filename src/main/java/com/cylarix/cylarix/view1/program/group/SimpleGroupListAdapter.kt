/*
 * Lists a program's groups in a RecyclerView and lets the user switch into one by tapping its row.
 * Each bind sets the row's label, text colour, click handling and background from the group's
 * status, and only Available or Invited groups get a click listener. A tap sends a switch-group
 * request built from the user, the group and the program through RetryUtil. On success the row is
 * shaded like a joined group and EVENT_GROUP_CHOSEN is posted on the default EventBus; otherwise a
 * Snackbar shows a general error.
 */
package com.cylarix.cylarix.view1.program.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.RetryUtil
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.switchGroup.SwitchGroupRequest
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupStatus
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.AuthenticateV3Result

import java.util.ArrayList

import com.cylarix.cylarix.network1.CallbackWithRetry
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

/**
 * The adapter only reads groups by index and never changes it. authResult supplies just the user
 * id for a switch request, and program supplies the challenge and owner ids.
 */
class SimpleGroupListAdapter(
    val groups: ArrayList<ProgramGroup>,
    val service: CylaRixService,
    val program: V3Program,
    val authResult: AuthenticateV3Result) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view1_row_group_simple, viewGroup, false)
        // viewType is not checked, because getItemViewType returns 1 for every position.
        return AcceptRejectViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AcceptRejectViewHolder
        // Storing the group on the holder lets the click listener below read the group this holder
        // shows at tap time, not at the time the listener was made.
        holder.group = groups[position]
        // Full and Completed groups show the name inside a formatted string resource; every other
        // status shows the bare name.
        if (holder.group?.status == ProgramGroupStatus.Full) {
            holder.txtGroupName!!.text = holder.txtGroupName!!.context.getString(R.string.view_adapter_challenge_group_full, holder.group?.name)
        } else if (holder.group?.status == ProgramGroupStatus.Completed) {
            holder.txtGroupName!!.text = holder.txtGroupName!!.context.getString(R.string.view_adapter_challenge_group_completed, holder.group?.name)
        } else {
            holder.txtGroupName!!.text = holder.group?.name
        }

        // Both branches set the colour and the listener, because a recycled holder keeps whatever
        // an earlier bind left. Clearing the listener stops a Full, Completed or Joined row from
        // still sending a request.
        if (holder.group?.status != ProgramGroupStatus.Available && holder.group?.status != ProgramGroupStatus.Invited) {
            holder.row?.setOnClickListener(null)
            holder.txtGroupName!!.setTextColor(ContextCompat.getColor(holder.row!!.context, R.color.backgroundGrey));
        } else {
            holder.txtGroupName!!.setTextColor(ContextCompat.getColor(holder.row!!.context, R.color.black));
            holder.row?.setOnClickListener { view ->
                simpleChooseGroup(holder.group!!, holder)
            }
        }

        // Joined rows get the same eventLightGrey shade that a successful switch paints on the
        // tapped row.
        if (holder.group?.status == ProgramGroupStatus.Joined) {
            holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.eventLightGrey));
        } else {
            holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.white));
        }
    }

    fun simpleChooseGroup(group: ProgramGroup, holder: AcceptRejectViewHolder) {
        val request = SwitchGroupRequest(
            authResult.data.user?.id,
            group.id,
            program.challengeId,
            program.ownerId)

        val call = service.switchChallengeGroup(request)
        RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<String>(call) {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                response.body()
                if (!response.isSuccessful) {
                    Snackbar.make(holder.row!!, holder.row!!.context.getString(R.string.general_error), Snackbar.LENGTH_LONG).show()
                    return
                }

                // Only the tapped row is repainted, and the group's status in groups is left as it
                // was. Listeners of EVENT_GROUP_CHOSEN are then told that the switch succeeded.
                holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.eventLightGrey));
                val event = BasicEvent(EventType.EVENT_GROUP_CHOSEN)
                EventBus.getDefault().post(event)
            }


            // A failure or an error status leaves the row and the list as they were, and shows an
            // error.
            override fun onFailure(call: Call<String>, t: Throwable) {
                // failed
                Snackbar.make(holder.row!!, holder.row!!.context.getString(R.string.general_error), Snackbar.LENGTH_LONG).show()
            }
        })
    }


    /**
     * A single view type for all rows lets onBindViewHolder cast every holder to
     * AcceptRejectViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    inner class AcceptRejectViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var row: LinearLayout? = null
        var txtGroupName: TextView? = null
        var group: ProgramGroup? = null

        /**
         * Views are looked up once per holder. The bind code uses !! on row and txtGroupName, so
         * the layout must contain both ids.
         */
        init {
            row = v.findViewById(R.id.row)
            txtGroupName = v.findViewById(R.id.txtGroupName)
        }
    }
}
