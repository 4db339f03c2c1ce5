/*
 * Each row binds a group's name and, only for a group in Invited status, two buttons. Each button
 * builds its Retrofit call when tapped, from the program's challenge id and owner id and the
 * group's id. It then hands the call to answer, which queues it through RetryUtil. The tapped
 * button's view anchors any error snackbar.
 */
package com.cylarix.cylarix.view1.program.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.CallbackWithRetry
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.RetryUtil
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectAcceptRequest
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectDeclineRequest
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupStatus
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Lists the groups of a challenge; a group the user is invited to offers accept and ignore.
 * Either answer goes to the server and, once it succeeds, posts EVENT_GROUP_CHOSEN; a failure
 * shows an error and leaves the list open.
 */
class AcceptRejectGroupListAdapter(
    val groups: ArrayList<ProgramGroup>,
    val service: CylaRixService,
    val program: V3Program) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view1_row_group_accept_reject, viewGroup, false)
        return AcceptRejectViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AcceptRejectViewHolder
        val group = groups[position]
        holder.txtGroupName?.text = group.name
        val invited = group.status == ProgramGroupStatus.Invited
        // Both visibilities are set on every bind, so a recycled row from an invited group does
        // not keep its buttons.
        holder.btnAccept?.visibility = if (invited) View.VISIBLE else View.GONE
        holder.btnIgnore?.visibility = if (invited) View.VISIBLE else View.GONE
        // The call is created inside the click handler because a Retrofit Call can run only once,
        // so each tap gets a new one.
        holder.btnAccept?.setOnClickListener { answer(it, service.acceptInvitation(SelfSelectAcceptRequest(program.challengeId, program.ownerId, group.id))) }
        holder.btnIgnore?.setOnClickListener { answer(it, service.declineInvitation(SelfSelectDeclineRequest(program.challengeId, program.ownerId, group.id))) }
    }

    private fun answer(view: View, call: Call<Any>) {
        RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<Any>(call) {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // isSuccessful is true only for HTTP 2xx codes. Any other status shows the error
                // even though the request reached the server.
                if (response.isSuccessful) {
                    EventBus.getDefault().post(BasicEvent(EventType.EVENT_GROUP_CHOSEN))
                } else {
                    Snackbar.make(view, view.context.getString(R.string.general_error), Snackbar.LENGTH_LONG).show()
                }
            }

            // Covers network errors and other exceptions Retrofit reports for the call. The row
            // stays as it was.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                Snackbar.make(view, view.context.getString(R.string.general_error), Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The fields are nullable and the binding uses safe calls, so a layout missing one of these
     * ids skips that view instead of throwing.
     */
    inner class AcceptRejectViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var row: LinearLayout? = v.findViewById(R.id.row)
        var txtGroupName: TextView? = v.findViewById(R.id.txtGroupName)
        var btnAccept: Button? = v.findViewById(R.id.btnAccept)
        var btnIgnore: Button? = v.findViewById(R.id.btnIgnore)
    }
}
