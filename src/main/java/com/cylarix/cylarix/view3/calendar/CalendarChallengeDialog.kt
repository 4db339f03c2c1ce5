/*
 * Shows a full-width dialog that lists challenge picker rows in a RecyclerView and closes itself
 * when a calendar filter change event arrives on the EventBus. The caller sets challengeStubs
 * before showing it. onCreateView then hands those rows, or the copy saved before the system
 * recreated the dialog, to a CalendarChallengeAdapter. onStart widens the window. EventBus
 * registration in onCreateView is paired with unregistering in onDestroyView, so events reach the
 * dialog only while its view exists.
 */
package com.cylarix.cylarix.view3.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class CalendarChallengeDialog : AppCompatDialogFragment() {

    /**
     * Read once, when the view is built, and written into the saved state, so it must be assigned
     * before the dialog is shown.
     */
    var challengeStubs: ArrayList<ChallengePickerStub> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.view3_dialog_calendar_challenge_picker, container)
        // The non-null assertion throws if the inflated layout has no view with this id.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!

        EventBus.getDefault().register(this)

        // A picker the system recreates takes back the entries onSaveInstanceState kept.
        savedInstanceState?.getParcelableArrayList<ChallengePickerStub>("EXTRA_CHALLENGE_STUBS")?.let { challengeStubs = it }
        // Runs after the restore step so the adapter receives the restored rows instead of the
        // empty default.
        initRecyclerView(recyclerView)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then.
        updateWidth()
    }

    override fun onDestroyView() {
        // Undoes the registration made in onCreateView, so a recreated view does not register the
        // same subscriber twice.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreateView reads back.
        outState.putParcelableArrayList("EXTRA_CHALLENGE_STUBS", challengeStubs)
    }

    fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isFocusable = false
        recyclerView.isNestedScrollingEnabled = false
        val adapter = CalendarChallengeAdapter()
        adapter.addData(challengeStubs)
        recyclerView.adapter = adapter
    }

    fun updateWidth() {
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps the window's other settings and changes only the
        // size; the assertions throw if there is no dialog or window yet.
        params.copyFrom(dialog?.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window!!.attributes = params
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where dismiss may be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {
                EventType.EVENT_CALENDAR_FILTER_CHANGED -> {
                    // Any filter change closes the picker; every other event type is ignored.
                    dismiss()
                }
                else -> Unit
            }
        } catch (ex: Exception) {
            // Exceptions are logged at debug level and swallowed, so a failed dismiss does not
            // crash the subscriber.
            Timber.d("EventBus error: " + ex.message)
        }
    }
}
