/*
 * Shows the completed programs for the present plan year, with an empty-state view when none
 * exist. onCreate inflates the layout, shows a loading indicator, subscribes to the view model's
 * LiveData and asks it to refresh. Each homeData emission goes to handleHomeData: the first one
 * builds the adapter and enables swipe-to-refresh, and later ones update that adapter in place.
 * The view model's other two signals hide the swipe spinner and the loading indicator. Each
 * onResume schedules one extra refresh three seconds later, and onPause cancels it.
 */
package com.cylarix.cylarix.view3.home.past

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityPastActivitesBinding
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.util2.LoadingIndicatorHelper
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.home.HomeListener
import com.cylarix.cylarix.view3.home.HomeSectionsAdapter
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class PastProgramsActivity : AppCompatActivity(), HomeListener {

    private lateinit var binding: View3ActivityPastActivitesBinding
    private var selectedPlanYear: SelectedPlanYear = SelectedPlanYear.Present
    private var adapter: HomeSectionsAdapter? = null
    /**
     * Holds the delayed refresh posted in onResume; onPause clears everything queued on it.
     */
    private val refreshHandler = Handler()
    val viewModel by viewModel<PastProgramsViewModel>()
    /**
     * Becomes false after the first homeData emission, so the adapter and refresh listener are
     * created only once.
     */
    var initialLoad = true

    fun setupViewsAndBindings() {
        binding = View3ActivityPastActivitesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The indicator stays visible until the view model emits handleHideLoadingIndicator.
        LoadingIndicatorHelper.showLoadingIndicator(binding.loadingIndicatorLayout.loadingIndicator)
    }

    fun setupViewModelListeners() {
        // The observers are tied to this activity's lifecycle, so emissions arrive only while it
        // is at least started.
        viewModel.homeData.observe(this) { handleHomeData(it) }
        viewModel.handleHideRefreshSpinner.observe(this) { hideRefreshSpinner() }
        viewModel.handleHideLoadingIndicator.observe(this) {
            LoadingIndicatorHelper.hideLoadingIndicator(binding.loadingIndicatorLayout.loadingIndicator)
        }
    }

    fun showErrorMessage(message: String) {
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewsAndBindings()
        CommonComponentsHelper.initGenericHeaderHelper(binding.composeSettingsToolbar, getString(R.string.bank_screen_past_activities))
        setupViewModelListeners()
        try {
            // Now try and actually refresh the data
            selectedPlanYear = SelectedPlanYear.Present
            // The plan year is set before the refresh, so the view model loads data for that year.
            viewModel.selectedPlanYear = selectedPlanYear
            viewModel.refreshData()
        } catch (e: Exception) {
            // A failure here is only logged, and the screen stays on the loading indicator.
            Timber.d(e.localizedMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch, data is requested twice: once from onCreate and again 3000 ms after
        // this first onResume.
        refreshHandler.postDelayed({
            viewModel.refreshData()
        }, 3000)
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback and message, not just the refresh runnable.
        refreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onClickProgram(program: StubProgram, view: View) {
        ProgramDetailActivity.openChallengeDetail(
            program,
            this,
            view,
            true,
            null,
            null
        )
    }

    override fun onBackPressed() {
        // The default handling finishes the activity first. If the extra is true,
        // BottomNavActivity is then started with CLEAR_TOP and SINGLE_TOP, which reuses an
        // existing instance and drops the activities above it.
        super.onBackPressed()
        if (intent.hasExtra("EXTRA_COMPLETED_PROGRAM_FROM_POPUP")) {
            if (intent.getBooleanExtra("EXTRA_COMPLETED_PROGRAM_FROM_POPUP", false)) {
                val bottomNav = Intent(this, BottomNavActivity::class.java)
                bottomNav.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                bottomNav.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(bottomNav)
            }
        }
    }

    fun handleHomeData(data: HomeChallengeData) {
        Timber.d("Data Change")
        if (initialLoad) {
            setupRecyclerView(data.stubPlanYear.currentPlanYearSections, data.currency)
            // The swipe listener is attached only after data has arrived, so a pull-to-refresh
            // cannot start before the list exists.
            binding.swipeRefreshLayout.setOnRefreshListener {
                viewModel.refreshData()
            }
            initialLoad = false
        } else{
            adapter?.update(data.stubPlanYear.currentPlanYearSections, SelectedPlanYear.Present)
        }

        // The empty-state view is toggled on every emission, while the list itself keeps showing
        // the sections.
        if(hasNoCompletedActivities(data.stubPlanYear.currentPlanYearSections)){
            binding.imgPastActivities.setColorFilter(BrandHelper.getBrandColor(),PorterDuff.Mode.SRC_ATOP)
            binding.linearLayoutNoActivities.visibility = View.VISIBLE
        } else {
            binding.linearLayoutNoActivities.visibility = View.GONE
        }
    }

    /**
     * Returns true when every section has a null or empty completedPrograms list, and also when
     * there are no sections. For example, sections with 0 and then 2 completed programs return
     * false on reaching the second.
     */
    fun hasNoCompletedActivities(sections: ArrayList<StubSection>): Boolean {

        for (section in sections){
            if(section.completedPrograms == null || section.completedPrograms.isNullOrEmpty()){
                Timber.d("Found ${section.completedPrograms?.size ?: 0} challenges in ${section.name}")
            } else  return false

        }
        return true
    }

    fun setupRecyclerView(sections: List<StubSection>, currency: String) {
        // The adapter gets this activity as its HomeListener, so program taps come back to
        // onClickProgram.
        adapter = HomeSectionsAdapter(this, currency, ProgramState.Completed)
        // Disabling nested scrolling stops the list from scrolling on its own inside an enclosing
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.adapter = adapter
        adapter?.addHeaderAndSubmitList(sections, SelectedPlanYear.Present)
    }

    override fun onClickSection(section: StubSection, selectedPlanYear: SelectedPlanYear) {

    }

    /**
     * Called whenever the view model emits handleHideRefreshSpinner, so the pull-to-refresh
     * spinner stops.
     */
    fun hideRefreshSpinner() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
