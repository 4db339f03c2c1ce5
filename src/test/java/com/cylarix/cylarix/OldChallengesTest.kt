package com.cylarix.cylarix

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.OutcomeAlternativeRequest
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view3.tracking.AlternativeChallengeBottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FileSource
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view4.filePicker.CameraActivity
import com.cylarix.cylarix.view4.filePicker.EXTRA_FILEPICKER_SCENARIO
import android.provider.MediaStore
import com.cylarix.cylarix.view4.selfReport.SelfReportViewModel
import com.cylarix.cylarix.view4.selfReport.SelfReportBanner
import com.cylarix.cylarix.view4.selfReport.ChallengeDetailSelfReportComponents
import androidx.compose.ui.platform.ComposeView
import com.cylarix.cylarix.view4.selfReport.SelfReportProgramData
import com.cylarix.cylarix.view4.selfReport.SelfReportSubmission
import com.cylarix.cylarix.view4.selfReport.EXTRA_SELF_REPORT_PROGRAM
import com.cylarix.cylarix.view4.selfReport.EXTRA_SELF_REPORT_SUBMISSION
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view4.challengeDetail.MessageBoardActivity
import org.greenrobot.eventbus.EventBus
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionBottomSheetDialog
import com.cylarix.cylarix.view4.challengeDetail.CreateGroupStatus
import com.meritain.CylaRix.R
import org.koin.core.context.GlobalContext
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.provider.OpenableColumns
import org.robolectric.annotation.Config
import com.cylarix.cylarix.TakeCourseTest.Companion.frame

/** The available list of the home section [name] (the home's second load brings the sections with only available challenges). */
internal fun oldAvailable(home: BottomNavActivity, name: String): AvailableProgramsActivity {
    TestHost.await { home.activitiesViewModel.uiState.sectionPrograms?.any { it.section?.name == name } == true }
    val section = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == name }
    val screen = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
        Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)).setup().get()
    // The list reloads three seconds after the screen resumes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    TestHost.await { screen.viewModel.homeData.value != null }
    return screen
}

/** The detail screen [from] started (other screens, such as the news-flash popup, may have started before it), once loaded. */
internal fun oldDetail(from: Activity): ChallengeDetailActivity {
    val intent = generateSequence { shadowOf(from).nextStartedActivity }
        .first { it.component?.className == ChallengeDetailActivity::class.java.name }
    val screen = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
    TestHost.await { screen.viewModel.uiState.challengeDetail != null }
    return screen
}

/** The device's document picker's provider: each document's name is the Uri's last segment (its bytes are registered with the resolver). */
class PickedDocuments : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length())) }
    override fun getType(uri: Uri) = "application/pdf"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Old-path challenges: detail from the home hub, bookmarks, leaderboard, a tile tap, and join and quit from the available list. */
@RunWith(RobolectricTestRunner::class)
class OldChallengesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()


    /** Scrolls each lazy list under [view] to its item [index], as a swipe would (a lazy list composes only what it shows). */
    private fun scrollLists(view: View, index: Int) {
        if (view is ViewRootForTest) {
            generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten().forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(index) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollLists(view.getChildAt(i), index)
    }


    /** The texts and descriptions of the Compose elements under [view], without what text fields hold. */
    private fun labels(view: View): List<String> {
        val out = mutableListOf<String>()
        fun add(n: androidx.compose.ui.semantics.SemanticsNode) {
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.let { out += it }
            n.children.forEach(::add)
        }
        if (view is ViewRootForTest) add(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += labels(view.getChildAt(i))
        return out
    }

    @Test
    fun tappingAHomeTileOpensItsQuickTrackSheet() {
        val activity = oldHome()
        assertTrue(OldShellTest.tap(activity.window.decorView, "1 of 20 days"))
        TestHost.await { activity.supportFragmentManager.fragments.any { it is BaseQuickTrackBottomSheetDialog } }
    }

    @Test @Config(qualifiers = "w411dp-h891dp") // a phone's height: the host's default screen leaves the list room for one post
    fun messageBoardShowsAndPostsMessages() {
        val activity = oldHome()
        val steps = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "10,000 steps a day" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(steps, null))
        val screen = oldDetail(activity)

        // Details → Message board: the board lists the challenge's messages (Compose lays out the list as the view draws, which the host does not: frame() does).
        TestHost.await { OldShellTest.tap(screen.window.decorView, screen.getString(R.string.general_details)) }
        TestHost.await { OldShellTest.tap(screen.window.decorView, screen.getString(R.string.message_board_title)) }
        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component?.className == MessageBoardActivity::class.java.name }
        val board = Robolectric.buildActivity(MessageBoardActivity::class.java, opened).setup().get()
        // A listed message shows as a text; what the field holds is not one (Send posts what the field showed when drawn).
        fun listed(text: String): Boolean { frame(); return text in labels(board.window.decorView) }
        fun typed(text: String) = text in StartApp.visibleTexts(board.window.decorView)
        TestHost.await { listed("Who else walked today?") }
        // Its time (sent as 2025-01-02T10:00:00Z) shows as the time of day.
        assertTrue(listed("10:00 AM") && !listed("2025-01-02T10:00:00Z"))

        // A text post.
        TestHost.await { OldShellTest.setText(board.window.decorView, "Me, 12,000 steps") }
        TestHost.await { typed("Me, 12,000 steps") }
        TestHost.await { OldShellTest.tap(board.window.decorView, "Send") }
        TestHost.await { listed("Me, 12,000 steps") }

        // A post with a photo from the camera: the attach icon opens the sheet, its box the picker, whose camera row asks the device's camera.
        TestHost.await { OldHomeTest.tapAnywhere("Attach File Icon") }
        TestHost.await { OldHomeTest.tapAnywhere(board.getString(R.string.self_report_attachment)) }
        TestHost.await { OldHomeTest.tapAnywhere(board.getString(R.string.upload_attachment_camera)) }
        val camera = Robolectric.buildActivity(CameraActivity::class.java,
            generateSequence { shadowOf(board).nextStartedActivity }.first { it.component?.className == CameraActivity::class.java.name }).setup().get()
        val photo = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The sheet names the photo; its Attach button puts it above the field.
        TestHost.await { StartApp.visibleTexts(board.window.decorView).any { it.startsWith("camera_") } }
        TestHost.await { OldShellTest.tap(board.window.decorView, board.getString(R.string.general_attach)) }
        TestHost.await { StartApp.visibleTexts(board.window.decorView).count { it.startsWith("camera_") } == 2 }
        TestHost.await { OldShellTest.setText(board.window.decorView, "Lunch walk") }
        TestHost.await { typed("Lunch walk") }
        TestHost.await { OldShellTest.tap(board.window.decorView, "Send") }
        // Both posts show, the second with its photo.
        TestHost.await { listed("Lunch walk") && listed("Message image") && listed("Me, 12,000 steps") }
    }

    @Test
    fun joinsAndQuitsAnAvailableChallenge() {
        val activity = oldHome()
        val available = oldAvailable(activity, "Move more")
        val water = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Hydration habit" }

        available.openChallengeDetailNew(water, available)
        val screen = oldDetail(available)
        assertEquals(V3Program.StatusEnum.Available, screen.viewModel.uiState.challengeDetail!!.program.status)

        screen.viewModel.joinChallenge()
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.status == V3Program.StatusEnum.Current }
        // The available list keeps the joined challenge out.
        TestHost.await { available.joinChallenges == listOf(water.id) }

        screen.viewModel.leaveChallenge()
        // The available list takes the quit challenge back.
        TestHost.await { available.joinChallenges.isEmpty() }
        screen.viewModel.getInitialData(water.id, water.ownerId)
        TestHost.await { screen.viewModel.uiState.challengeDetail?.program?.status == V3Program.StatusEnum.Available }
    }

    @Test
    fun getStartedSheetOpensTheDetailOnce() {
        val activity = oldHome()
        val available = oldAvailable(activity, "Move more")
        val water = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Hydration habit" }

        // An untouched solo challenge first shows its description sheet.
        available.onClickProgram(water, available.window.decorView)
        TestHost.await { available.supportFragmentManager.findFragmentByTag("ChallengeDescriptionBottomSheetDialog") != null }
        val sheet = available.supportFragmentManager.findFragmentByTag("ChallengeDescriptionBottomSheetDialog") as ChallengeDescriptionBottomSheetDialog
        // Rebuilt from the screen's saved state, as after a rotation, the sheet still shows the challenge's description.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(available, it) }
        val rotated = Robolectric.buildActivity(AvailableProgramsActivity::class.java, available.intent).setup(state).get()
        TestHost.await { (rotated.supportFragmentManager.findFragmentByTag("ChallengeDescriptionBottomSheetDialog") as? ChallengeDescriptionBottomSheetDialog)
            ?.dialog?.let { StartApp.visibleTexts(it.window!!.decorView).contains("Stay hydrated.") } == true }
        val getStarted = available.getString(R.string.challenge_description_get_started)
        TestHost.await { scrollLists(sheet.dialog!!.window!!.decorView, 2); OldShellTest.tap(sheet.dialog!!.window!!.decorView, getStarted) }
        assertEquals("Hydration habit", oldDetail(available).viewModel.uiState.challengeDetail!!.program.name)
        assertTrue(GlobalContext.get().get<AppDataRepository>().getChallengeGetStartedFlag(water.id))

        // Once started, a tap opens the detail directly.
        available.onClickProgram(water, available.window.decorView)
        assertEquals(ChallengeDetailActivity::class.java.name, shadowOf(available).nextStartedActivity.component!!.className)
    }

    @Test
    fun submitsASelfReportWithAFile() {
        val activity = oldHome()
        val available = oldAvailable(activity, "Know your numbers")
        val flu = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Flu shot" }
        available.openChallengeDetailNew(flu, available)
        val screen = oldDetail(available)
        TestHost.await { screen.viewModel.uiState.selfReportDataModel != null }
        val data = screen.viewModel.uiState.selfReportDataModel!!

        val report = GlobalContext.get().get<SelfReportViewModel>()
        val file = File(screen.filesDir, "flu-card.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        report.filePicked(CameraFilePickerResult(Scenario.SelfReport, FileSource.FilePicker, Uri.fromFile(file), "flu-card.png", file.length()), screen)
        assertEquals("flu-card.png", report.uiState.uploadImageLocalFileName)
        // The body the sheet's submit button builds.
        report.submitReport(SelfReportBody(data.program.challengeId, data.program.ownerId, "", "flu-card.png",
            "At the pharmacy", true, data.details.requiresApproval))

        // The detail screen reloads on the success event and lists the submission with its file.
        TestHost.await { screen.viewModel.uiState.selfReportDataModel?.details?.userSelfReports?.isNotEmpty() == true }
        val sent = screen.viewModel.uiState.selfReportDataModel!!.details.userSelfReports!!.single()
        assertEquals("At the pharmacy", sent.userComment)
        assertEquals("flu-card.png", sent.attachment)

        // The submissions list the details build from this answer: the report, approved with no review (no review date), shows the day it was sent.
        val list = ComposeView(screen)
        screen.setContentView(list)
        ChallengeDetailSelfReportComponents.initSubmissionView(list, screen.viewModel.uiState.selfReportDataModel!!)
        frame()
        assertTrue(labels(list).toString(), "Approved ${sent.submittedDateForSubmissionRows}" in labels(list))

        // The submission's own screen, as its row opens it: reviewed, in a program that needs approval, it shows when it was sent and when reviewed.
        val reviewed = sent.copy(statusDisplay = "Approved", submittedDate = "2026-03-02T10:00:00", reviewDate = "2026-03-04T10:00:00")
        val page = Robolectric.buildActivity(SelfReportSubmission::class.java, Intent()
            .putExtra(EXTRA_SELF_REPORT_SUBMISSION, reviewed)
            .putExtra(EXTRA_SELF_REPORT_PROGRAM, SelfReportProgramData("Flu shot", "2026-01-01T00:00:00", "2026-12-31T00:00:00", true,
                SelfReportBanner(null, null, null, null, null, null), null, false))).setup().get()
        frame()
        val texts = StartApp.visibleTexts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.self_report_submitted) + "3/2/2026"))
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.self_report_date_reviewed) + "March 4, 2026"))
    }

    /** The flu shot's file picker, from its detail's Submit and attachment box, for [email], who has joined it and answered that she will take its self-report. */
    private fun fluShotFilePicker(email: String): ChallengeDetailActivity {
        OldShellTest.signInOld(email)
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        runBlocking {
            service.joinProgram(arrayListOf(JoinProgramRequest("Activity-Id-flu", "ent-1", null, false)))
            service.postOutcomeAlternative(OutcomeAlternativeRequest("Activity-Id-flu", "alt-no"))
        }
        val home = oldHome(email)
        val flu = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Flu shot" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(flu, null))
        val screen = oldDetail(home)
        TestHost.await { screen.viewModel.uiState.selfReportDataModel != null }
        TestHost.await { OldHomeTest.tapAnywhere(screen.getString(R.string.general_submit)) }
        TestHost.await { OldHomeTest.tapAnywhere(screen.getString(R.string.self_report_attachment)) }
        return screen
    }

    @Test
    fun selfReportSendsAFilePickedFromTheDevice() {
        // Submit, the attachment box, the file row: the device's picker, which answers with her PDF.
        val screen = fluShotFilePicker("dina@demo.example")
        TestHost.await { OldHomeTest.tapAnywhere(screen.getString(R.string.upload_attachment_photo_gallery)) }
        Robolectric.setupContentProvider(PickedDocuments::class.java, "com.cylarix.test.documents")
        val pdf = Uri.parse("content://com.cylarix.test.documents/flu-record.pdf")
        File(screen.cacheDir, "flu-record.pdf").writeBytes("%PDF-1.4 flu".toByteArray())
        shadowOf(screen.contentResolver).registerInputStream(pdf, "%PDF-1.4 flu".byteInputStream())
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        TestHost.await { picker = shadowOf(screen).nextStartedActivityForResult; picker != null }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker!!.intent.action)
        shadowOf(screen).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(pdf))

        // The picker closes and the sheet shows the file; her comment and the box, then Submit sends all three, and the server keeps them.
        TestHost.await { "flu-record.pdf" in StartApp.visibleTexts(screen.window.decorView) }
        assertFalse(ComposeInput.canClick(screen.getString(R.string.upload_attachment_photo_gallery)))
        TestHost.await { OldShellTest.setText(screen.window.decorView, "At the pharmacy") }
        TestHost.await { OldHomeTest.tapAnywhere("Checkbox") }
        ComposeInput.click(screen.getString(R.string.general_submit), last = true)
        TestHost.await { screen.viewModel.uiState.selfReportDataModel?.details?.userSelfReports?.isNotEmpty() == true }
        val sent = screen.viewModel.uiState.selfReportDataModel!!.details.userSelfReports!!.single()
        assertEquals("At the pharmacy", sent.userComment)
        assertEquals("flu-record.pdf", sent.attachment)
        assertEquals("%PDF-1.4 flu", java.net.URL(sent.attachmentUrl).readText())
    }

    @Test
    fun selfReportsCameraOptionAsksTheDevicesCamera() {
        // Submit opens the self-report sheet, its attachment box the file picker, whose camera row opens the camera screen.
        val screen = fluShotFilePicker("rita@demo.example")
        TestHost.await { OldHomeTest.tapAnywhere(screen.getString(R.string.upload_attachment_camera)) }
        var intent: Intent? = null
        TestHost.await { intent = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == CameraActivity::class.java.name }; intent != null }
        assertEquals(Scenario.SelfReport.name, intent!!.getStringExtra(EXTRA_FILEPICKER_SCENARIO))

        // The camera screen asks the device's camera app for a picture (none runs here); a cancelled capture closes it.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun switchesAndCreatesTeams() {
        val activity = oldHome()
        val team = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Team workout" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(team, null))
        val screen = oldDetail(activity)
        fun current() = screen.viewModel.uiState.challengeDetail?.program?.detail?.currentGroup?.name
        assertEquals("Red team", current())

        // Switching, as the team picker does: join, then refresh.
        val blue = screen.viewModel.uiState.challengeDetail!!.program.detail.programGroups.first { it.name == "Blue team" }
        screen.viewModel.joinGroup(blue)
        screen.viewModel.refreshData()
        TestHost.await { current() == "Blue team" }

        // A new team has its creator as its first member and coordinator (the view model reloads the detail itself).
        screen.viewModel.createGroup("Green team")
        TestHost.await { current() == "Green team" }
        assertEquals(CreateGroupStatus.Created, screen.viewModel.uiState.createGroupUIState!!.status)
        assertTrue(screen.isCoordinator(screen.viewModel.uiState.challengeDetail!!.program.detail.currentGroup!!))
    }

    @Test
    fun answersAChallengeAlternativeFromItsTile() {
        // Olga has joined the flu shot challenge; the host asks for her answer to its alternative first.
        OldShellTest.signInOld("olga@demo.example")
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        runBlocking { service.joinProgram(arrayListOf(JoinProgramRequest("Activity-Id-flu", "ent-1", null, false))) }
        val home = oldHome("olga@demo.example")
        val flu = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Flu shot" }
        assertEquals(ProgramSubTypeEnum.AlternativeChallenge, flu.programSubType)

        // Its tile first shows the get-started sheet; once started, the tile opens the alternative sheet.
        EventBus.getDefault().post(BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, flu))
        TestHost.await { home.supportFragmentManager.findFragmentByTag("ChallengeDescriptionBottomSheetDialog") != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("ChallengeDescriptionBottomSheetDialog") as ChallengeDescriptionBottomSheetDialog
        val getStarted = home.getString(R.string.challenge_description_get_started)
        TestHost.await { scrollLists(sheet.dialog!!.window!!.decorView, 2); OldShellTest.tap(sheet.dialog!!.window!!.decorView, getStarted) }
        EventBus.getDefault().post(BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, flu))
        TestHost.await { home.supportFragmentManager.fragments.any { it is AlternativeChallengeBottomSheetDialog } }
        val alternative = home.supportFragmentManager.fragments.first { it is AlternativeChallengeBottomSheetDialog } as AlternativeChallengeBottomSheetDialog

        // The answer needs the confirmation box; "Yes" meets the challenge.
        TestHost.await { alternative.linearLayoutRadioGroup.childCount > 0 }
        val options = alternative.linearLayoutRadioGroup.getChildAt(0) as RadioGroup
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text == "Yes" }.performClick()
        assertFalse(alternative.btnSubmit.isEnabled)
        alternative.alternativeChallengeCheckbox.performClick()
        assertTrue(alternative.btnSubmit.isEnabled)
        alternative.btnSubmit.performClick()

        // The congratulations, and the challenge is complete on the server.
        TestHost.await { ShadowDialog.getLatestDialog()?.let { StartApp.visibleTexts(it.window!!.decorView).contains("Flu shot") } == true }
        val done = runBlocking { service.getChallengeDetail("Activity-Id-flu", "ent-1") }.program
        assertEquals(V3Program.StatusEnum.Completed, done.status)
    }
}
