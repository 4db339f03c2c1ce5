package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.view1.leaderboard.LeaderboardActivity
import com.cylarix.cylarix.view1.program.helpers.LeaderBoardHelperV3
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.meritain.CylaRix.R
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.cylarix.cylarix.view1.program.helpers.EventImageViewer
import com.cylarix.cylarix.view1.emoji.EmojiAdapter
import com.cylarix.cylarix.view1.emoji.EmojiPickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupStatus
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view1.program.group.CreateGroupDialog
import com.cylarix.cylarix.view1.program.group.GroupDialog
import com.cylarix.cylarix.view1.program.group.SimpleGroupChooserDialogV3
import com.cylarix.cylarix.view1.program.peer.JoinPeerToPeerDialog
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cylarix.cylarix.network1.joinProgramV3.JoinProgramRequest
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view3.tracking.AlternativeChallengeBottomSheetDialog
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** The old path's classic challenge detail (view1 ProgramDetailActivity) for the kinds the newer detail screen doesn't take. */
@RunWith(RobolectricTestRunner::class)
class OldProgramDetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @Before
    fun mainThreadCallbacks() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = TestHost.stop()

    /** The old sign-in; its suspend calls answer on the main thread, which this thread runs meanwhile. */
    private fun home(email: String = "omar@demo.example"): BottomNavActivity {
        val signedIn = CountDownLatch(1)
        Thread { OldShellTest.signInOld(email); signedIn.countDown() }.start()
        TestHost.await { signedIn.count == 0L }
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        return activity
    }

    /** The classic detail of the home's challenge [name], opened as a tile tap does. */
    private fun classic(home: BottomNavActivity, name: String): ProgramDetailActivity {
        val program = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == name }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(program, null))
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ProgramDetailActivity::class.java.name }
        return Robolectric.buildActivity(ProgramDetailActivity::class.java, opened).setup().get()
    }

    /** Waits for [done] while time passes (the classic detail reloads two seconds after a team changes). */
    private fun later(done: () -> Boolean) = TestHost.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done() }

    /** The team the signed-in member is in on the stand-in, for the team walk. */
    private fun team() = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("Activity-Id-teamwalk", "ent-1").execute().body()!!.program.detail.currentGroup.name

    /** The team relay as the signed-in member sees it on the stand-in. */
    private fun relay() = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("Activity-Id-relay", "ent-1").execute().body()!!.program

    /** The row of the team [name] in a team [list], once it is drawn. */
    private fun teamRow(list: RecyclerView, name: String): View {
        fun row() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.txtGroupName).text.toString() == name }
        TestHost.await { row() != null }
        return row()!!
    }

    /** In the open team editor, picks the team [name] from its dropdown's list. */
    private fun pickTeam(screen: ProgramDetailActivity, name: String) {
        screen.supportFragmentManager.fragments.filterIsInstance<GroupDialog>().single().requireView().findViewById<View>(R.id.txtDropdown).performClick()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is SimpleGroupChooserDialogV3 } }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<SimpleGroupChooserDialogV3>().single().dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        teamRow(list, name).findViewById<View>(R.id.row).performClick()
    }

    @Test
    fun otherKindsOpenOnTheClassicDetail() {
        val available = oldAvailable(home(), "Know your numbers")
        val coach = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Talk to a coach" }

        ProgramDetailActivity.openChallengeDetail(coach, available, null, false, null, null)
        val intent = shadowOf(available).nextStartedActivity
        assertEquals(ProgramDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        TestHost.await { "Talk to a coach" in StartApp.visibleTexts(screen.window.decorView) }
        assertTrue("${LocalDate.now().minusDays(30)} - ${LocalDate.now().plusDays(90)}" in StartApp.visibleTexts(screen.window.decorView))
        assertTrue(screen.getString(R.string.general_join_challenge) in StartApp.visibleTexts(screen.window.decorView))

        // Share: the system share sheet with the challenge's progress text.
        screen.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("I'm 0% of the way through Talk to a coach"))
    }

    /** A health screening without an event is booked on the web: its page says so and offers no button. */
    @Test
    fun healthScreeningWithoutAnEventIsWebOnly() {
        val available = oldAvailable(home("pia@demo.example"), "Know your numbers")
        val screening = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Health screening" }
        ProgramDetailActivity.openChallengeDetail(screening, available, null, false, null, null)
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, shadowOf(available).nextStartedActivity).setup().get()
        TestHost.await { screen.getString(R.string.challenge_overlay_fragment_web_only_challenge) in StartApp.visibleTexts(screen.window.decorView) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnAction).visibility)
    }

    @Test
    fun classicLeaderboardShowsMembersAndTeams() {
        home()
        // The team challenge as the classic detail holds it, and its leaderboard button.
        val team = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("Activity-Id-team", "ent-1").execute().body()!!.program
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = ImageButton(host)
        LeaderBoardHelperV3.initLeaderboard(team, button)
        button.performClick()
        val board = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // A team challenge opens on the teams tab; the members tab lists the people.
        TestHost.await { "Red team" in StartApp.visibleTexts(board.window.decorView) }
        // A tap on a team lists its members.
        fun label(v: View): View? = if (v is TextView && v.text.toString() == "Red team") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { label(g.getChildAt(it)) } }
        generateSequence(label(board.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        TestHost.await { board.supportFragmentManager.findFragmentByTag("LeaderBoardGroupDialog") != null }
        val members = (board.supportFragmentManager.findFragmentByTag("LeaderBoardGroupDialog") as androidx.fragment.app.DialogFragment).dialog!!
        TestHost.await { StartApp.visibleTexts(members.window!!.decorView).any { it.startsWith("Omar") } }
        members.dismiss()
        board.findViewById<View>(R.id.tabPersonal).performClick()
        TestHost.await { StartApp.visibleTexts(board.window.decorView).any { it.startsWith("Omar") } }
    }

    @Test
    fun joinsAnEventAndSignsUpForASession() {
        val available = oldAvailable(home("rita@demo.example"), "Know your numbers")
        val workshop = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Nutrition workshop" }
        ProgramDetailActivity.openChallengeDetail(workshop, available, null, false, null, null)
        val opened = shadowOf(available).nextStartedActivity
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, opened).setup().get()
        val action = screen.findViewById<Button>(R.id.btnAction)
        TestHost.await { action.text == screen.getString(R.string.general_join_event) }

        // Joined, the event offers its sign-up.
        action.performClick()
        TestHost.await { action.text == "Sign up" }
        action.performClick()
        val signUp = Robolectric.buildActivity(EventSignUpActivityV3::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val sessions = signUp.findViewById<RecyclerView>(R.id.recyclerView)
        // Two days, each a header row and its session; the later session is the last row.
        TestHost.await { sessions.adapter?.itemCount == 4 }
        sessions.scrollToPosition(3)
        TestHost.await { sessions.findViewHolderForAdapterPosition(3) != null }
        val body = sessions.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.linearLayoutBody)
        // The row a member taps shows the session and that it is free to pick.
        assertTrue(StartApp.visibleTexts(body).contains(signUp.getString(R.string.event_session_available)))
        body.performClick()
        signUp.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { signUp.isFinishing }

        val registered = FakeDaggerNetworking.getCylaRixService().getChallengeDetail(workshop.id, workshop.ownerId).execute().body()!!
            .program.detail.event.registeredSessions
        assertEquals(listOf("ses-2"), registered.map { it.sessionIdStartDateTime.substringBefore("|") })
    }

    @Test
    fun teamDialogsSwitchAndStartTeams() {
        val screen = classic(home("gail@demo.example"), "Team walk")
        val action = screen.findViewById<Button>(R.id.btnAction)
        val team = screen.findViewById<TextView>(R.id.txtGroup)
        fun shows(name: String) = team.text == screen.getString(R.string.group_current_group_with_value, name)
        TestHost.await { action.text == "Teams" && shows("Early walkers") }
        fun <T> shown(cls: Class<T>): T? = screen.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()

        // The team editor's dropdown lists the teams; a tap on another team moves the member there.
        action.performClick()
        pickTeam(screen, "Lunch walkers")
        later { shows("Lunch walkers") }
        assertEquals("Lunch walkers", team())

        // Starting a team: its name, then the confirmation; the member moves to the new team.
        action.performClick()
        shown(GroupDialog::class.java)!!.requireView().findViewById<View>(R.id.btnCreateGroup).performClick()
        val create = shown(CreateGroupDialog::class.java)!!.dialog!!
        create.findViewById<EditText>(R.id.txtGroupName2).setText("Dawn walkers")
        create.findViewById<View>(R.id.btnCreateGroup).performClick()
        TestHost.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        later { shows("Dawn walkers") }
        assertEquals("Dawn walkers", team())

        // With the server out of reach a move fails: the member is told, and the team list stays open.
        StubServer.stop()
        try {
            action.performClick()
            pickTeam(screen, "Lunch walkers")
            val chooser = shown(SimpleGroupChooserDialogV3::class.java)!!
            val error = screen.getString(R.string.general_error)
            TestHost.await { !chooser.isAdded || chooser.dialog?.window?.decorView?.let { StartApp.visibleTexts(it).contains(error) } == true }
            assertTrue(chooser.isAdded)
        } finally {
            StubServer.start(java.net.URI(System.getProperty("cylarix.server")).port)
        }
    }

    @Test
    fun invitedMemberAnswersTeamInvitations() {
        val home = home("iris@demo.example")
        // Opening the challenge, the member is asked to answer the teams' invitations; an answer closes the editor.
        fun answer(screen: ProgramDetailActivity, name: String, button: Int) {
            TestHost.await { screen.supportFragmentManager.fragments.any { it is GroupDialog } }
            teamRow(screen.supportFragmentManager.fragments.filterIsInstance<GroupDialog>().single().recyclerView!!, name).findViewById<View>(button).performClick()
            TestHost.await { screen.supportFragmentManager.fragments.none { it is GroupDialog } }
        }
        fun status(name: String) = relay().detail.programGroups.single { it.name == name }.status

        // Declined, that invitation is gone; the other still stands.
        answer(classic(home, "Team relay"), "Park walkers", R.id.btnIgnore)
        assertEquals(ProgramGroupStatus.Available, status("Park walkers"))
        assertEquals(ProgramGroupStatus.Invited, status("Hill walkers"))

        // Accepted, the team is hers and she is in the challenge.
        val screen = classic(home, "Team relay")
        answer(screen, "Hill walkers", R.id.btnAccept)
        val team = screen.findViewById<TextView>(R.id.txtGroup)
        later { team.text == screen.getString(R.string.group_current_group_with_value, "Hill walkers") }
        assertEquals(V3Program.StatusEnum.Current, relay().status)
    }

    @Test
    fun captainStartsATeamAndInvitesMembers() {
        val screen = classic(home("gail@demo.example"), "Team relay")
        val action = screen.findViewById<Button>(R.id.btnAction)
        TestHost.await { action.text == "Teams" }
        action.performClick()
        screen.supportFragmentManager.fragments.filterIsInstance<GroupDialog>().single().requireView().findViewById<View>(R.id.btnCreateGroup).performClick()
        val create = screen.supportFragmentManager.fragments.filterIsInstance<CreateGroupDialog>().single().dialog!!
        assertTrue(listOf(R.id.txtGroupName2, R.id.autoCompleteTextView, R.id.btnCreateGroup).all { create.findViewById<View>(it).isShown })

        // Where members may not switch teams, the new team's captain finds members to invite by name; a tap on
        // the suggestion adds one.
        create.findViewById<EditText>(R.id.txtGroupName2).setText("Sunrise walkers")
        val search = create.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)
        search.setText("Iris")
        later { (search.adapter?.count ?: 0) > 0 }
        search.showDropDown()
        val suggestions = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(search) as ListPopupWindow).listView!!
        TestHost.await { suggestions.childCount > 0 }
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0L)
        create.findViewById<View>(R.id.btnCreateGroup).performClick()
        TestHost.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The captain is in the new team; the member found is invited to it.
        val team = screen.findViewById<TextView>(R.id.txtGroup)
        later { team.text == screen.getString(R.string.group_current_group_with_value, "Sunrise walkers") }
        val sunrise = relay().detail.currentGroup
        assertEquals(listOf("Iris"), sunrise.details!!.users.filter { it.groupStatus == "Invited" }.map { it.firstName })

        // A search goes out once the dialog has the member's sign-in; closed right then, the dialog takes no late answer.
        action.performClick()
        screen.supportFragmentManager.fragments.filterIsInstance<GroupDialog>().single().requireView().findViewById<View>(R.id.btnCreateGroup).performClick()
        val closed = screen.supportFragmentManager.fragments.filterIsInstance<CreateGroupDialog>().single()
        closed.dialog!!.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView).setText("Iris")
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            closed.authenticationPresenter.value.authenticateResultVar.observeForever { if (closed.isAdded) closed.dismissNow() }
        }, 300)
        later { !closed.isAdded }
        val answered = System.currentTimeMillis() + 2000
        later { System.currentTimeMillis() > answered }
    }

    /** On a phone-sized screen: the event's sessions sit below the detail's header rows. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun bookedSessionsDocumentOpensInTheImageViewer() {
        val screen = classic(home(), "Nutrition workshop")

        // The booked session lists the event's document; its download opens in the image viewer.
        val sessions = screen.findViewById<RecyclerView>(R.id.recyclerViewSession)
        TestHost.await { sessions.adapter?.itemCount == 1 && sessions.findViewHolderForAdapterPosition(0) != null }
        // Its day reads as a date, not the server's time string.
        val day = sessions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtSessionDate).text.toString()
        assertTrue(day, Regex("[A-Z][a-z]+day, [A-Z][a-z]+ \\d{1,2}, \\d{4}").matches(day))
        sessions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDownloadForm).performClick()
        var viewer: Intent? = null
        TestHost.await { generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == EventImageViewer::class.java.name }?.also { viewer = it } != null }
        val shown = Robolectric.buildActivity(EventImageViewer::class.java, viewer).setup().get()
        assertEquals(6, (shown.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap.width)

        // The event's own documents open in the app only when they are images; others point to the web.
        assertTrue(OldShellTest.tap(screen.window.decorView, "workshop-menu.pdf"))
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(screen.getString(R.string.event_document_use_web)))
    }

    @Test
    fun classicMessageBoardPostsWithAnEmoji() {
        val screen = classic(home("gail@demo.example"), "Team walk")
        val message = screen.findViewById<EditText>(R.id.editTxtMessage)
        val emoji = screen.findViewById<View>(R.id.imgEmoji)
        // The board's input is ready once its messages have loaded.
        TestHost.await { emoji.hasOnClickListeners() }

        // The picker puts its emoji at the cursor.
        emoji.performClick()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is EmojiPickerDialog } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<EmojiPickerDialog>().single()
        val grid = picker.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        TestHost.await { grid.findViewHolderForAdapterPosition(16) != null }
        val thumbs = grid.findViewHolderForAdapterPosition(16) as EmojiAdapter.EmojiAdapterViewHolder
        thumbs.itemView.performClick()
        assertEquals(thumbs.item, message.text.toString())
        message.append(" Lunch walk done")

        screen.findViewById<View>(R.id.btnSend).performClick()
        val sent = thumbs.item + " Lunch walk done"
        TestHost.await { message.text.isEmpty() }
        assertEquals(listOf(sent), FakeDaggerNetworking.getCylaRixService().getMessages("Activity-Id-teamwalk").execute().body()!!.data.map { it.text })
        val list = screen.findViewById<RecyclerView>(R.id.messageRecyclerView)
        TestHost.await { list.adapter?.itemCount == 1 }
    }

    @Test
    fun joiningATeamChallengeAsksForATeam() {
        val available = oldAvailable(home(), "Move more")
        val walk = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Team walk" }
        ProgramDetailActivity.openChallengeDetail(walk, available, null, false, null, null)
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, shadowOf(available).nextStartedActivity).setup().get()
        val action = screen.findViewById<Button>(R.id.btnAction)
        TestHost.await { action.text == screen.getString(R.string.general_join_challenge) }

        // Joined without a team, the member is asked to pick one (or start one) before going on.
        action.performClick()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is GroupDialog } }
        val warning = screen.supportFragmentManager.fragments.filterIsInstance<GroupDialog>().single().requireView().findViewById<TextView>(R.id.txtPickGroupWarning)
        assertEquals(screen.getString(R.string.challenge_group_dialog_pick_or_create_group_to_continue), warning.text.toString())
        pickTeam(screen, "Early walkers")
        val current = screen.findViewById<TextView>(R.id.txtGroup)
        later { current.text == screen.getString(R.string.group_current_group_with_value, "Early walkers") }
        assertEquals("Early walkers", team())
    }

    @Test
    fun selfReportAfterTheAlternativesNoOpensFromTheClassicDetail() {
        // Dina has joined the flu shot and seen its get-started sheet: her tile asks the alternative first.
        val home = home("dina@demo.example")
        FakeDaggerNetworking.getCylaRixService().joinChallengeV3(arrayListOf(JoinProgramRequest().apply { programId = "Activity-Id-flu"; ownerId = "ent-1" })).execute()
        GlobalContext.get().get<AppDataRepository>().setChallengeGetStartedFlag("Activity-Id-flu")
        home.activitiesViewModel.refreshData()
        var flu: StubProgram? = null
        TestHost.await { flu = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.firstOrNull { it.name == "Flu shot" }; flu?.programSubType == ProgramSubTypeEnum.AlternativeChallenge }
        EventBus.getDefault().post(BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, flu!!))
        var sheet: AlternativeChallengeBottomSheetDialog? = null
        TestHost.await { sheet = home.supportFragmentManager.fragments.filterIsInstance<AlternativeChallengeBottomSheetDialog>().firstOrNull(); (sheet?.linearLayoutRadioGroup?.childCount ?: 0) > 0 }
        val options = sheet!!.linearLayoutRadioGroup.getChildAt(0) as RadioGroup
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text.startsWith("No") }.performClick()
        sheet!!.alternativeChallengeCheckbox.performClick()
        sheet!!.btnSubmit.performClick()

        // "No" opens the program's classic detail, whose button is the self-report's (action Submit, label Report): it opens the detail where she reports.
        var opened: Intent? = null
        TestHost.await { opened = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ProgramDetailActivity::class.java.name }; opened != null }
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, opened).setup().get()
        val button = screen.findViewById<Button>(R.id.btnAction)
        TestHost.await { button.isShown && button.text == "Report" && button.hasOnClickListeners() }
        button.performClick()
        val detail = oldDetail(screen)
        TestHost.await { detail.viewModel.uiState.selfReportDataModel != null }
        TestHost.await { OldHomeTest.tapAnywhere(detail.getString(R.string.general_submit)) }
        TestHost.await { ComposeInput.canClick(detail.getString(R.string.self_report_attachment)) }
    }

    @Test
    fun invitedPeerJoinsFromTheClassicDetail() {
        // Pia invited Ines to her waist duel; a tracking challenge opens on the classic detail, which asks Ines to join it.
        val screen = classic(home("ines@demo.example"), "Waist duel")
        var join: JoinPeerToPeerDialog? = null
        TestHost.await { join = screen.supportFragmentManager.fragments.filterIsInstance<JoinPeerToPeerDialog>().firstOrNull(); join?.dialog?.isShowing == true }
        val dialog = join!!.dialog!!
        assertEquals(screen.getString(R.string.join_p2p_dialog_description, "Waist duel"), dialog.findViewById<TextView>(R.id.txtPeerToPeerJoin).text.toString())

        dialog.findViewById<View>(R.id.btnAccept).performClick()
        TestHost.await { !dialog.isShowing }
        val duel = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("Activity-Id-waist-duel", "user-pia").execute().body()!!.program
        assertEquals(V3Program.StatusEnum.Current, duel.status)
    }
}
