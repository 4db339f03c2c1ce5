/*
 * Shows the available programs of one section passed in the launching intent, with text search
 * and, for personal sections, tag filtering. onCreate builds the views and LiveData observers,
 * then reads the section, plan year and optional tag names from the intent and asks the view model
 * for reward data. The adapter is built only once that reward data arrives. Later home data goes
 * through handleHomeData and updateData, which drop any program id held in joinChallenges.
 * EventBus join and quit events keep that list current; the subscription lasts from onCreate until
 * onDestroy.
 */
package com.cylarix.cylarix.view3.home.available

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAvailableBinding
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.network2.GetTagsResponse
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.util2.LoadingIndicatorHelper
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.HomeListener
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import com.cylarix.cylarix.view3.home.available.tags.AvailableChallengeFilterDialog
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionBottomSheetDialog
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import timber.log.Timber
import kotlin.jvm.JvmStatic

class AvailableProgramsActivity: AppCompatActivity(), HomeListener {

    /**
     * Intent extra keys. EXTRA_SELECTED_PLANYEAR holds an index into SelectedPlanYear.values(),
     * not a name.
     */
    companion object{
        @JvmStatic
        val EXTRA_AVAILABLE_SECTION = "EXTRA_AVAILABLE_SECTION"
        @JvmStatic
        val EXTRA_SELECTED_PLANYEAR = "EXTRA_SELECTED_PLANYEAR"
        @JvmStatic
        val EXTRA_HRA_CHALLENGE_TAGS = "EXTRA_HRA_CHALLENGE_TAGS"
    }


    private lateinit var binding: View3ActivityAvailableBinding
    /**
     * Stays null until rewardSystemResult first emits. Code that reaches it with !! runs inside
     * try blocks, so an event that arrives earlier is logged and skipped.
     */
    private var adapter: AvailableProgramAdapter? = null
    /**
     * Latest tag data. onFilter opens the filter dialog only when this is non-null.
     */
    var getTagsResponse: GetTagsResponse? = null
    /**
     * Set only when the intent carries EXTRA_HRA_CHALLENGE_TAGS. While it is non-null, updateData
     * leaves the list hidden and handleTags reveals it instead.
     */
    private var hraChallengeTags: ArrayList<String>? = null

    private var selectedPlanYear = SelectedPlanYear.Present

    /**
     * Must run before setupViewModelListeners, because the observers and the swipe listener
     * dereference binding.
     */
    fun setupViewsAndBindings() {
        binding = View3ActivityAvailableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CommonComponentsHelper.initGenericHeaderHelper(binding.composeSettingsToolbar, getString(R.string.view_challenge_available))
        LoadingIndicatorHelper.showLoadingIndicator(binding.loadingIndicatorLayout.loadingIndicator)
    }

    fun setupViewModelListeners() {
        viewModel.getTagsResponse.observe(this){
            // Picks the preselecting path when tag names came from the intent. The !! throws if
            // the LiveData emits null.
            if(hraChallengeTags != null) handleTagsFromHra(it!!) else handleTags(it!!)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }

        viewModel.homeData.observe(this){
            handleHomeData(it!!)
        }

        viewModel.handleHideRefreshSpinner.observe(this){
            hideRefreshSpinner()
        }

        viewModel.handleHideLoadingIndicator.observe(this) {
            LoadingIndicatorHelper.hideLoadingIndicator(binding.loadingIndicatorLayout.loadingIndicator)
        }
    }

    val viewModel: AvailableChallengeViewModel by viewModel()
    private val appDataRepository: AppDataRepository by inject()
    /**
     * Ids of programs joined while this screen is alive. updateData and the adapter both exclude
     * them from the available list.
     */
    val joinChallenges = ArrayList<String>()


    /**
     * Marks tags selected in place, comparing every tag with every passed name while ignoring
     * case, then forwards to handleTags. For example, the name "sleep" selects a tag named "Sleep"
     * in any category.
     */
    private fun handleTagsFromHra(getTagsResponse: GetTagsResponse){
        for(tagCategoryNumber in 0 until getTagsResponse.data.categories.size) {
            val tagCategory = getTagsResponse.data.categories[tagCategoryNumber]

            for(tagNumber in 0 until tagCategory.tags.size) {
                for(tagName in hraChallengeTags!!) {
                    if(tagName.equals(tagCategory.tags[tagNumber].name, true)) {
                        getTagsResponse.data.categories[tagCategoryNumber].tags[tagNumber].isSelected = true
                    }
                }
            }
        }
        this.handleTags(getTagsResponse)
    }

    /**
     * Keeps the response for onFilter and pushes it into the adapter when one exists; with no
     * adapter yet, it is only stored. After 200 ms the list is shown and the loader hidden, even
     * when the adapter was null.
     */
    fun handleTags(getTagsResponse: GetTagsResponse) {
        try {
            this.getTagsResponse = getTagsResponse
            adapter?.let {
                it.getTagsResponse = getTagsResponse
                it.notifyDataSetChanged()
                it.update()
            }
            Handler().postDelayed({
                binding.recyclerView.visibility = View.VISIBLE
                LoadingIndicatorHelper.hideLoadingIndicator(binding.loadingIndicatorLayout.loadingIndicator)
            }, 200)
        }
        catch (e: Exception) {
            Timber.d("Error handling tags: ${e.message}")
        }
    }

    fun showErrorMessage(message: String) {
       val snackbar = Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_LONG)
           snackbar.show()
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewsAndBindings()
        setupViewModelListeners()

        try {
            // A missing section makes stubSection!! below throw, and that is caught further down.
            // Recycler, search and filter then stay unset, yet EventBus is still registered.
            val stubSection: StubSection? = intent?.getParcelableExtra<StubSection>(EXTRA_AVAILABLE_SECTION)
            viewModel.sectionId = stubSection?.id

            selectedPlanYear = SelectedPlanYear.Present
            try {
                // Defaults to index 0. An index out of range throws and is caught, which leaves
                // Present; for example, extra 1 selects values()[1].
                selectedPlanYear = SelectedPlanYear.values()[intent!!.getIntExtra(EXTRA_SELECTED_PLANYEAR, 0)]
            } catch (e: Exception) {
                Timber.d("Error getting: EXTRA_SELECTED_PLANYEAR")
            }

            viewModel.selectedPlanYear = selectedPlanYear

            if(intent.hasExtra(EXTRA_HRA_CHALLENGE_TAGS)) {
                hraChallengeTags = intent?.getStringArrayListExtra(EXTRA_HRA_CHALLENGE_TAGS)
            }

            setupRecyclerView(stubSection!!)

            setupSearch()

            // Only personal sections fetch tags and get a working filter button; other sections
            // hide the button.
            if(stubSection.isPersonal) {
                viewModel.getTagsData()
                binding.btnFilter.setOnClickListener {
                    onFilter()
                }
            }else{
                binding.btnFilter.visibility = View.GONE
            }

        }catch (e: Exception){
            Timber.d(e.localizedMessage)
        }

        // Sits outside the try so registration happens even when setup fails, matching the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()

        // Every resume, including the first after onCreate, schedules one refresh 3000 ms later.
        Handler().postDelayed({
            viewModel.refreshData()
        }, 3_000)
    }

    fun onFilter() {
        try {
            if(getTagsResponse != null) {
                val bottomSheet = AvailableChallengeFilterDialog()

                bottomSheet.getTagsResponse = getTagsResponse!!
                bottomSheet.arguments = null
                bottomSheet.show(supportFragmentManager, "Sample Fragment")
            }
        }catch (e: Exception) {
            Timber.d("Error: ${e.message}")
        }
    }

    override fun onClickProgram(program: StubProgram, view: View) {
        FirebaseCrashalyticsHelper.updateLastChallenge(program.id)
        // Programs that are group, peer-to-peer, event, ended, already in progress, or flagged as
        // started go to a detail screen. All others open the description sheet. For example, a
        // personal program with progressPercent 0 and no started flag shows the sheet.
        if(program.isGroup || program.isPeer2Peer || program.isEvent || program.challengeHasEnded() || program.progressPercent > 0 || (appDataRepository.getChallengeGetStartedFlag(program.id))){
            // These four subtypes use ChallengeDetailActivity; every other subtype uses
            // ProgramDetailActivity.
            if(listOf(ProgramSubTypeEnum.YesNo, ProgramSubTypeEnum.SelfReport, ProgramSubTypeEnum.Fitness, ProgramSubTypeEnum.Count).contains(program.programSubType)){
                openChallengeDetailNew(program, this)
            }
            else {
                ProgramDetailActivity.openChallengeDetail(program, this, view, true, null, null)
            }
       }
       else{
            val bottomSheetDialog = ChallengeDescriptionBottomSheetDialog()
            bottomSheetDialog.setStyle(
                BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.CylaRixBottomSheetDialog
            )
            bottomSheetDialog.program = program
            bottomSheetDialog.isFromAvailable = true
            bottomSheetDialog.show(
                supportFragmentManager,
                "ChallengeDescriptionBottomSheetDialog"
            )
        }
    }

    /**
     * Wraps the program with Parceler under "EXTRA_STUB_PROGRAM" and starts with
     * FLAG_ACTIVITY_CLEAR_TOP. A failure is logged both to Timber and to LoggingHelper, with a
     * message that names ProgramDetailActivity.
     */
    fun openChallengeDetailNew(program: StubProgram, context: Context) {
        try {
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_STUB_PROGRAM", Parcels.wrap<StubProgram>(program))

            val intent = Intent(context, ChallengeDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e.message)

            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "ProgramDetailActivity.openChallengeDetail: Error",
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * Adapter setup waits for reward data. The observer is registered first, then getRewardsData
     * is requested, and the observer removes itself after its first emission, so the adapter is
     * built at most once.
     */
    fun setupRecyclerView(section: StubSection) {
        // observe currency name used in available program list item

        viewModel.rewardSystemResult.observe(this) {

            // A null currency name becomes an empty string.
            adapter = AvailableProgramAdapter(this, it.currencyName ?: "", )

            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setItemViewCacheSize(20)

            // Update section data in adapter and notify
            adapter!!.addHeaderAndSubmitList(section)

            // Setup scroll listener to handle swipe refresh
            binding.recyclerView.setOnScrollChangeListener { view, scrollx, scrolly, oldScrollX, oldScrollY ->
                val firstItemPosition =
                    (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Swipe-to-refresh is enabled only while the first item is the first one visible,
                // so pulling down in mid-list scrolls instead of refreshing.
                val firstItemSelected = firstItemPosition == 0
                binding.swipeRefreshLayout.isEnabled = firstItemSelected
            }

            // Kept hidden until updateData or handleTags makes it visible.
            binding.recyclerView.visibility = View.GONE

            // Remove observer as we only apply once
            viewModel.rewardSystemResult.removeObservers(this)
        }

        // get reward system data
        viewModel.getRewardsData()
    }

    /**
     * Replaces the section's available list with a new filtered ArrayList. For example, available
     * A, B, C with joinChallenges [B] leaves A, C. A null available list throws at !! and is
     * caught.
     */
    fun updateData(section: StubSection){
        try {
            // Remove joined challenges from the available programs
            section.setPrograms(
                ProgramState.Available, ArrayList(section.getPrograms(ProgramState.Available)!!.filter {
                    joinChallenges.contains(it.id) == false
                })
            )

            // Update adapter and notify
            if (binding.recyclerView.adapter != null && binding.recyclerView.adapter is AvailableProgramAdapter) {
                val adapter = binding.recyclerView.adapter as AvailableProgramAdapter
                adapter!!.update(section)
                adapter.notifyDataSetChanged()
                if(hraChallengeTags == null) {
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
        }catch (e: Exception) {
            Timber.d("Error updating data: ${e.message}")
        }
    }

    fun setupSearch() {
        binding.txtAvailableSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                onPersonalSearchTextChanged(s)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Searching needs at least 2 characters. Shorter text clears an existing search only once, so
     * going from "wa" to "w" clears it, and a further change to "" does nothing. Input is ignored
     * while the adapter is null.
     */
    private fun onPersonalSearchTextChanged(text: CharSequence) {
        adapter?.also {
            if(text.length >= 2) {
                it.personalSearchString = text.toString()
                it.update()
            }else {
                if( it.personalSearchString.length > 0) {
                    it.personalSearchString = ""
                    it.update()
                }
            }

        }

    }

    fun hideRefreshSpinner(){
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun handleHomeData(data: StubSection) {
        updateData(data)
    }

    override fun onClickSection(section: StubSection, selectedPlanYear: SelectedPlanYear) {

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Records the joined id before adapter!!, so the id is kept even when the adapter does not
     * exist yet. It then removes the program from the adapter and forwards the event to the view
     * model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(joinChallengeEvent: BottomNavActivity.JoinChallengeEvent) {

        try {
            joinChallenges.add(joinChallengeEvent.originalProgramId)
            adapter!!.removeProgramsFromAdapter(joinChallenges)
            viewModel.handleJoinChallenge(joinChallengeEvent)

        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(quitChallengeEvent: BottomNavActivity.QuitChallengeEvent) {
        try {
            // After removal, later updateData calls no longer exclude this program.
            joinChallenges.remove(quitChallengeEvent.programId)
        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {

                // Only this event type refreshes the adapter; every other BasicEvent is ignored.
                EventType.EVENT_CHALLENGE_REFRESH_AVAILABLE_PERSONAL -> {
                    adapter!!.update()
                }
                else -> {}
            }
        }
        catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }
}
