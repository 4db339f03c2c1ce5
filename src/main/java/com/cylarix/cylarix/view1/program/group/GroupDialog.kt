/*
 * Shows a dialog for viewing, choosing, accepting or rejecting, and creating groups for one
 * program. onCreateView builds one of two layouts from the program's permissions: an accept/reject
 * list when they contain "AcceptGroup", otherwise a read-only dropdown that opens a separate
 * chooser dialog. The fragment listens on the default EventBus from view creation until
 * onDestroyView, refreshing its list or closing itself on group events. On dismissal it posts a
 * finish or refresh event for the program detail screen, based on two flags. Callers must set
 * program before showing; if it is null, the layout is returned unconfigured.
 */
package com.cylarix.cylarix.view1.program.group

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.meritain.CylaRix.R
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class GroupDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreateView, so reading it before the view exists throws; it is handed to the list
     * adapters.
     */
    lateinit var service: CylaRixService
    /**
     * Kept as a field so updateGroups can reach the adapter after onCreateView returns.
     */
    var recyclerView: RecyclerView? = null

    var program: V3Program? = null
    /**
     * Checked before refreshChallengeDetail in onDismiss, so when both are true only the finish
     * event is posted.
     */
    var forceDetailFinish: Boolean = false
    /**
     * Set to true by both group events handled in onMessageEvent.
     */
    var refreshChallengeDetail: Boolean = false

    /**
     * Lazy, so the presenter is resolved from Koin only when initSimpleRecyclerView first reads
     * value.
     */
    var authenticationPresenter: Lazy<AuthenticationPresenter> = KoinJavaComponent.inject(AuthenticationPresenter::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        service = FakeDaggerNetworking.getCylaRixService()
        // Registration comes before the null-program early return, so events still arrive for an
        // unconfigured dialog; it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.view1_dialog_group, container)

        val txtGroupName = view.findViewById<TextView>(R.id.txtGroupName)
        val txtGroupNameSimple = view.findViewById<TextView>(R.id.txtGroupNameSimple)
        recyclerView = view.findViewById(R.id.recyclerView)
        val linearLayoutAddGroup = view.findViewById<LinearLayout>(R.id.linearLayoutAddGroup)
        val linearLayoutSimple = view.findViewById<LinearLayout>(R.id.linearLayoutSimple)
        val linearLayoutAcceptReject = view.findViewById<LinearLayout>(R.id.linearLayoutAcceptReject)
        val relativeLayoutDropDown = view.findViewById<RelativeLayout>(R.id.relativeLayoutDropDown)
        val btnCreateGroup = view.findViewById<FloatingActionButton>(R.id.btnCreateGroup)
        val txtDropdown = view.findViewById<TextInputEditText>(R.id.txtDropdown)
        val linearLayoutPickGroupWarning = view.findViewById<LinearLayout>(R.id.linearLayoutPickGroupWarning)
        val txtPickGroupWarning = view.findViewById<TextView>(R.id.txtPickGroupWarning)


        // Local non-null copy of the field; an early return here skips all binding below.
        val program = program ?: return view
        // Accept/reject mode: hides the simple header and dropdown and shows the current group
        // name plus a list of groups.
        if (program.permissions != null && program.permissions.contains("AcceptGroup")) {
            linearLayoutSimple.visibility = View.GONE
            relativeLayoutDropDown.visibility = View.GONE
            linearLayoutAcceptReject.visibility = View.VISIBLE

            // Shows the literal "none" when the program has no current group.
            txtGroupName.text = if (this.program!!.detail.currentGroup != null) this.program!!.detail.currentGroup.name else "none"

            // A null or empty group list hides the list and shows the pick-group warning instead.
            if (this.program!!.detail.programGroups != null && this.program!!.detail.programGroups.size > 0) {
                initAcceptRejectRecyclerView(recyclerView!!)
            } else {
                recyclerView!!.visibility = View.GONE
                showPickGroupWarning(linearLayoutPickGroupWarning, txtPickGroupWarning)
            }
        } else {
            linearLayoutSimple.visibility = View.VISIBLE
            linearLayoutAcceptReject.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            txtGroupNameSimple.text = this.program!!.name
            if (this.program!!.detail.programGroups != null && this.program!!.detail.programGroups.size > 0) {
                // Multi-line input lets long group names wrap inside the dropdown field.
                txtDropdown.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                if (this.program!!.detail.currentGroup != null) {
                    txtDropdown.setText(this.program!!.detail.currentGroup.name)
                } else {
                    // With groups but no current group, placeholder text in grey and the warning
                    // prompt the user to pick one.
                    txtDropdown.setText(getString(R.string.group_select_group))
                    txtDropdown.setTextColor(ContextCompat.getColor(txtDropdown.context, R.color.eventTextGrey))
                    showPickGroupWarning(linearLayoutPickGroupWarning, txtPickGroupWarning)
                }
            } else {
                // No groups at all means there is nothing to choose, so the dropdown is hidden.
                relativeLayoutDropDown.visibility = View.GONE
            }

            // Both a click and gaining focus open the chooser, so it opens whether the tap
            // registers as a focus change or a click; losing focus does nothing.
            txtDropdown.setOnClickListener {
                showDialog()
            }
            txtDropdown.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDialog()
                }
            }
        }

        // The tint and click listener are attached only when permissions include "CreateGroup".
        if (this.program!!.permissions != null && this.program!!.permissions.contains("CreateGroup")) {
            linearLayoutAddGroup.visibility = View.VISIBLE
            btnCreateGroup.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(btnCreateGroup.context, R.color.accept_reject_blue))
            btnCreateGroup.setOnClickListener { createGroup() }
        } else {
            linearLayoutAddGroup.visibility = View.GONE
        }
        // Reassigns the visibility set just above, so whether the add-group row shows is decided
        // by canCreateGroup() alone.
        linearLayoutAddGroup.visibility = if (program.canCreateGroup()) View.VISIBLE else View.GONE

        return view
    }

    /**
     * The warning text offers creating a group only when canCreateGroup() is true; program must be
     * non-null here.
     */
    private fun showPickGroupWarning(linearLayoutPickGroupWarning: LinearLayout, txtPickGroupWarning: TextView) {
        linearLayoutPickGroupWarning.visibility = View.VISIBLE
        if (program!!.canCreateGroup()) {
            txtPickGroupWarning.text = getString(R.string.challenge_group_dialog_pick_or_create_group_to_continue)
        } else {
            txtPickGroupWarning.text = getString(R.string.challenge_group_dialog_pick_group_to_continue)
        }
    }

    /**
     * Passes the same program object to the chooser and shows it through the activity's fragment
     * manager.
     */
    private fun showDialog() {
        val simpleGroupChooserDialog = SimpleGroupChooserDialogV3()
        simpleGroupChooserDialog.program = program
        simpleGroupChooserDialog.show(activity?.supportFragmentManager!!, "")
    }

    fun createGroup() {
        val fragment = CreateGroupDialog()
        fragment.program = program
        // showNow commits the transaction at once instead of queuing it.
        fragment.showNow(requireActivity().supportFragmentManager, "")
    }

    /**
     * Does nothing when the group list is null; otherwise the adapter receives the program's own
     * list, service and program.
     */
    fun initAcceptRejectRecyclerView(recyclerView: RecyclerView) {
        if (program?.detail!!.programGroups != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.isFocusable = false
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = AcceptRejectGroupListAdapter(program?.detail?.programGroups!!, service, program!!)
        }
    }

    /**
     * Observes the authentication result with this fragment as lifecycle owner; null results are
     * skipped, and each non-null result rebuilds the adapter with that result.
     */
    fun initSimpleRecyclerView(recyclerView: RecyclerView) {

        authenticationPresenter.value.authenticateResult.observe(this) { authenticateResult ->
            if (authenticateResult != null) {
                if (program?.detail!!.programGroups != null) {
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.isFocusable = false
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.adapter = SimpleGroupListAdapter(program?.detail?.programGroups!!, service, program!!, authenticateResult)
                }
            }
        }
    }

    /**
     * Posts at most one event: finish if forceDetailFinish, else refresh if
     * refreshChallengeDetail, else nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (forceDetailFinish) {
            EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_FINISH_PROGRAM_DETAIL))
        } else if (refreshChallengeDetail) {
            EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
        }
        System.gc()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The dialog window exists by onStart, so its size and transparent background are applied
     * here, letting the layout draw its own background.
     */
    override fun onStart() {
        super.onStart()
        updateWidth()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Copies the current window attributes so only width and height change: full width, height
     * fitted to content.
     */
    fun updateWidth() {
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
    }

    /**
     * Does nothing when no adapter has been set, as in the simple layout, where the list stays
     * hidden.
     */
    fun updateGroups() {
        if (recyclerView!!.adapter != null) {
            recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so views and dismiss() can be used
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        // Any exception thrown while handling an event is logged at debug level and swallowed.
        try {
            val eventType = basicEvent.eventType
            when (eventType) {
                EventType.EVENT_GROUP_REFRESH -> {
                    // Marks the detail screen for refresh on dismiss and redraws the current list.
                    refreshChallengeDetail = true
                    updateGroups()
                }
                EventType.EVENT_GROUP_CHOSEN -> {
                    refreshChallengeDetail = true
                    // Dismissing runs onDismiss, which posts the refresh event unless
                    // forceDetailFinish is set.
                    dismiss()
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }
}
