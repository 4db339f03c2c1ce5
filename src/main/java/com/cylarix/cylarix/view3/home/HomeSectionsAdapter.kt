/*
 * Feeds a RecyclerView of home-screen rows that mixes section headers and program cards, building
 * the row list off the main thread and handing it to ListAdapter's diffing. Callers pass sections
 * and a plan year to addHeaderAndSubmitList or update; each cancels any pending build, flattens
 * the sections through HomeStubHelper on a background dispatcher, then submits the result on Main.
 * getItemViewType maps each row's type to a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the item and binds it. Each section's expanded or collapsed
 * rewards panel is kept in sectionStateIsVisible, keyed by section id, until
 * clearSectionDescriptionRewardData empties it.
 */
package com.cylarix.cylarix.view3.home

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowHomeProgramBinding
import com.ixreria.cylarix.databinding.View3RowHomeSectionBinding
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.repositories.programs.HomeStubHelper
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.ExpandableTextHelper
import com.cylarix.cylarix.view3.home.past.PastProgramsActivity

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * clickListener receives section and program taps, currency is the label shown after point
 * amounts, and programState both selects what the flattening step produces and decides whether a
 * section's add control can appear.
 */
class HomeSectionsAdapter(val clickListener: HomeListener, val currency: String, val programState: ProgramState = ProgramState.Current) : ListAdapter<DataItem, RecyclerView.ViewHolder>(HomeDiffCallback()) {

    /**
     * Jobs launched here run on Dispatchers.Default, so the list building does not block the UI
     * thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the latest list-building job so a newer submission can cancel it; otherwise an older,
     * slower build could submit after a newer one and replace its rows.
     */
    private var submitJob: Job? = null
    /**
     * Passed to every section bind and forwarded with section clicks; it is stored before the
     * rebuild starts, so rows bound after the new list arrives see the new year.
     */
    private var selectedPlanYear: SelectedPlanYear = SelectedPlanYear.Present

    /**
     * Stores the plan year, rebuilds the flattened row list in the background, and switches to
     * Main for submitList. If a second call arrives while the first is still building, the first
     * job is cancelled and normally never submits.
     */
    fun addHeaderAndSubmitList(sections: List<StubSection>, selectedPlanYear: SelectedPlanYear) {
        this.selectedPlanYear = selectedPlanYear
        submitJob?.cancel()
        submitJob = adapterScope.launch {
            val list = HomeStubHelper.sectionsToMixedList(sections, programState)
            withContext(Dispatchers.Main) {
                submitList(list)
            }
        }
    }

    /**
     * Runs the same steps as addHeaderAndSubmitList and shares submitJob with it, so a call to
     * either cancels a pending build started by the other.
     */
    fun update(sections: List<StubSection>, selectedPlanYear: SelectedPlanYear) {
        this.selectedPlanYear = selectedPlanYear
        submitJob?.cancel()
        submitJob = adapterScope.launch {
            val list = HomeStubHelper.sectionsToMixedList(sections, programState)
            withContext(Dispatchers.Main) {
                submitList(list)
            }
        }
    }

    /**
     * Forgets every section's expanded state and the expandable description data, then rebinds all
     * rows so each section falls back to collapsed on its next bind.
     */
    fun clearSectionDescriptionRewardData() {
        sectionStateIsVisible.clear()
        ExpandableTextHelper.clearDescriptionData()
        notifyDataSetChanged()
    }

    /**
     * The branch follows the holder class that onCreateViewHolder chose from getItemViewType, so
     * each cast holds as long as SectionItem rows report Section and ProgramItem rows report
     * Program.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> {
                val sectionItem = getItem(position) as DataItem.SectionItem
                // position == 0 marks the top row, which hides the divider and uses the
                // rounded-top background.
                holder.bind(sectionItem.section, clickListener, position==0, selectedPlanYear, currency, programState)
            }
            is ProgramViewHolder -> {
                val programItem = getItem(position) as DataItem.ProgramItem
                holder.bind(programItem.program, clickListener, currency)
            }
        }
    }

    /**
     * The when has no else, so it covers every StubHomeRowType value; each maps to one of the two
     * view-type constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position).type) {
            StubHomeRowType.Section -> ITEM_VIEW_TYPE_SECTION
            StubHomeRowType.Program -> ITEM_VIEW_TYPE_PROGRAM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the two constants throws, but getItemViewType returns only
            // those two.
            ITEM_VIEW_TYPE_SECTION -> SectionViewHolder.from(parent)
            ITEM_VIEW_TYPE_PROGRAM -> ProgramViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    /**
     * Binds one section header: title, optional description, the rewards panel with its expand
     * toggle, the add controls and the section's points total.
     */
    class SectionViewHolder private constructor(val binding: View3RowHomeSectionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once when the holder is created, so every bind can reset the margin; otherwise a
         * recycled holder would keep the 18dp margin set for an earlier section that had rewards
         * but no description.
         */
        private val defaultPointsBottomMargin = (binding.textPoints.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

        fun bind(item: StubSection, clickListener: HomeListener, first: Boolean, selectedPlanYear: SelectedPlanYear, currency: String,
                 programState: ProgramState) {
            // This is where the various fields are bound.
            binding.txtSectionTitle.text = item.name
            // A null description is treated as empty, which hides the description view.
            val description = item.description ?: ""
            val pointsParams = binding.textPoints.layoutParams as ConstraintLayout.LayoutParams
            // The margin is reset before the 18dp override may be applied below.
            pointsParams.bottomMargin = defaultPointsBottomMargin
            binding.textPoints.layoutParams = pointsParams
            if (description.isEmpty()) {
                binding.txtSectionDescription.visibility = View.GONE
                item.rewards?.let { rewards ->
                    if (rewards.isNotEmpty()) {
                        //adjust margin for textpoints
                        val params = binding.textPoints.layoutParams as ConstraintLayout.LayoutParams
                        // Converts 18dp to pixels using the system display metrics; at density 2.0
                        // that gives 36f, and toInt truncates any fraction.
                        params.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics).toInt()
                        binding.textPoints.layoutParams = params
                    }
                }
            } else {
                binding.txtSectionDescription.setText(description)
                // Setup is deferred to the next global layout pass, so the helper sees the view
                // after it has been laid out; the listener removes itself, so it fires once per
                // registration.
                binding.txtSectionDescription.viewTreeObserver.addOnGlobalLayoutListener (object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        ExpandableTextHelper.setupTextView(item.id, binding.txtSectionDescription, description)
                        binding.txtSectionDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                binding.txtSectionDescription.visibility = View.VISIBLE
            }

            // Handle the Reward section
            item.rewards?.let { rewards ->
                if (rewards.isNotEmpty()) {
                    // A program counts only if it is in the Completed state and its progress is at
                    // least 100; a null program list gives a count of 0.
                    val completedPrograms = item.getPrograms(ProgramState.Completed)?.filter {
                        it.progressPercent >= 100.0
                    }
                    val completedCount = completedPrograms?.size ?: 0
                    // A reward is earned when its programMinimum is at or below the completed
                    // count; minimums 1, 3 and 5 with 3 completed give 2 earned of 3.
                    val rewardCount = rewards.filter { it.programMinimum <= completedCount }.size
                    // Singular or plural strings are chosen by the number of rewards in the
                    // section, not by how many are earned.
                    if (rewards.size == 1) {
                        binding.txtSectionRewardTitle.setText(binding.txtSectionRewardTitle.context.getString(R.string.homepage_section_singular_reward_title))
                        binding.txtSectionRewardProgress.setText(binding.txtSectionRewardProgress.context.getString(R.string.homepage_section_singular_rewards_status, rewardCount, rewards.size))
                    } else {
                        binding.txtSectionRewardTitle.setText(binding.txtSectionRewardTitle.context.getString(R.string.homepage_section_rewards_title))
                        binding.txtSectionRewardProgress.setText(binding.txtSectionRewardProgress.context.getString(R.string.homepage_section_rewards_status, rewardCount, rewards.size))
                    }

                    // The completed-activity line is hidden at zero, uses the singular string at
                    // exactly one and the plural string otherwise.
                    if (completedCount != 0) {
                        if (completedCount != 1) {
                            binding.txtCompletedActivity.setText(binding.txtCompletedActivity.context.getString(R.string.homepage_section_rewards_completed_activities, completedCount))
                            binding.txtCompletedActivity.visibility = View.VISIBLE
                        } else {
                            binding.txtCompletedActivity.setText(binding.txtCompletedActivity.context.getString(R.string.homepage_section_rewards_completed_activity, completedCount))
                            binding.txtCompletedActivity.visibility = View.VISIBLE
                        }
                    } else {
                        binding.txtCompletedActivity.visibility = View.GONE
                    }
                    // A fresh rewards adapter is created on every bind, so a recycled holder does
                    // not keep rows from a previously bound section.
                    val adapter = SectionRewardsAdapter(item)
                    binding.recyclerViewSectionRewards.adapter = adapter
                    adapter.addData(rewards)
                    binding.sectionRewardLayout.visibility = View.VISIBLE
                } else {
                    binding.sectionRewardLayout.visibility = View.GONE
                }
            } ?: run {//use case no rewards
                // A null rewards list hides the panel, just as an empty list does.
                binding.sectionRewardLayout.visibility = View.GONE
            }

            // Expanded state comes from the shared map, so a recycled view shows this section's
            // own state; a section seen for the first time is recorded as collapsed.
            if (sectionStateIsVisible.containsKey(item.id)) {
                val isVisible = sectionStateIsVisible[item.id]!!
                if (isVisible) {
                    binding.sectionRewardHiddenLayout.visibility = View.VISIBLE
                    binding.imgExpandIcon.setImageResource(R.drawable.svg_expand_less_gray)
                }else {
                    binding.imgExpandIcon.setImageResource(R.drawable.svg_expand_more_gray)
                    binding.sectionRewardHiddenLayout.visibility = View.GONE
                }
            } else {
                sectionStateIsVisible[item.id] = false
                binding.imgExpandIcon.setImageResource(R.drawable.svg_expand_more_gray)
                binding.sectionRewardHiddenLayout.visibility = View.GONE
            }
            // Reads the current visibility, flips it together with the icon, and writes the new
            // state back so later binds restore it.
            binding.sectionRewardShownLayout.setOnClickListener {
                if (binding.sectionRewardHiddenLayout.visibility == View.VISIBLE) {
                    binding.imgExpandIcon.setImageResource(R.drawable.svg_expand_more_gray)
                    binding.sectionRewardHiddenLayout.visibility = View.GONE
                    sectionStateIsVisible[item.id] = false
                }
                else {
                    binding.imgExpandIcon.setImageResource(R.drawable.svg_expand_less_gray)
                    binding.sectionRewardHiddenLayout.visibility = View.VISIBLE
                    sectionStateIsVisible[item.id] = true
                }
            }

            // Both add buttons are re-tinted with the brand color on every bind.
            binding.btnPlus.background.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
            binding.btnPlus2.background.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)

            if (first) {
                binding.sectionDivider.visibility = View.GONE
                binding.sectionLayout.setBackgroundResource(R.drawable.material_home_section_rounded_corner_top)
            } else {
                binding.sectionDivider.visibility = View.VISIBLE
                binding.sectionLayout.setBackgroundColor(binding.sectionLayout.resources.getColor(R.color.white))
            }

            // Determine if the add button needs to be displayed or not.
            if (item.hasAvailable() && programState == ProgramState.Current) {
                if (item.hasCurrent()) {
                    binding.btnPlus.visibility = View.VISIBLE
                    binding.availableChallengeLayout.visibility = View.GONE
                } else {
                    binding.btnPlus.visibility = View.GONE
                    binding.availableChallengeLayout.visibility = View.VISIBLE
                }
            } else {
                binding.btnPlus.visibility = View.GONE
                binding.availableChallengeLayout.visibility = View.GONE
            }
            // The text_points widget displays the points earned across the section.
            val pointsText = "${item.completedPoints}/${item.totalPoints} ${currency.capitalize()}"
            binding.textPoints.text = pointsText
            // Both controls report the same section, together with the plan year captured at bind
            // time.
            binding.btnPlus.setOnClickListener {
                clickListener.onClickSection(item, selectedPlanYear)
            }
            binding.availableChallengeLayout.setOnClickListener {
                clickListener.onClickSection(item, selectedPlanYear)
            }
        }

        companion object {
            fun from(parent: ViewGroup): SectionViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowHomeSectionBinding.inflate(layoutInflater, parent, false)
                return SectionViewHolder(binding)
            }
        }
    }

    /**
     * Binds one program card: its image or text banner, a start countdown or progress text, the
     * points line and the progress bar, and it limits how often row taps are accepted.
     */
    class ProgramViewHolder private constructor(val binding: View3RowHomeProgramBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Minimum gap in milliseconds between accepted row taps.
         */
        val allowedClickFrequency = 3000
        /**
         * Starts at holder creation time, so taps in the first 3000 ms after the holder is created
         * are ignored as well.
         */
        var lastClick: Long = System.currentTimeMillis()

        /**
         * Captured before any bind, so drawProgress can restore the default tint after a row
         * previously drew a complete bar.
         */
        private val defaultProgressTint = binding.progressLinearLayout.backgroundTintList

        fun bind(item: StubProgram, clickListener: HomeListener, currency: String) {
            // Banner types other than Image and Text leave the banner views as they were.
            when (item.bannerInfo.bannerType) {
                StubBannerType.Image -> {
                    binding.imageView.visibility = View.VISIBLE
                    binding.textBannerLinearLayout.visibility = View.INVISIBLE
                    Glide.with(binding.imageView.context)
                        .load(item.bannerInfo.bannerImage)
                        .override(600, 200)
                        .into(binding.imageView)
                }
                StubBannerType.Text -> {
                    drawTextBanner(binding, item)
                }
                else -> {}
            }

            // Before the program starts, show the number of days until it starts;
            // afterwards, show the progress text the domain provides.
            val text = if (item.programDateStatus == ProgramDateStatusEnum.PriorToStart) {
                // Counts whole days from today to the start date; a start date three days from
                // today shows 3.
                binding.progressText.context.getString(R.string.challenge_description_starts_in, ChronoUnit.DAYS.between(LocalDate.now(), DateUtil2.toDateTimeNonHRA(item.startDate)).toString())
            } else {
                item.progressString
            }
            binding.progressText.text = text

            // A total of 0f hides the points line entirely.
            if (item.totalPossibleCurrency == 0f) {
                binding.linearLayoutPoints.visibility=View.GONE
            }else {
                binding.linearLayoutPoints.visibility = View.VISIBLE
                // Compares the exact class: the past-programs screen shows points only for
                // programs at 100% or more, as for example "25 points earned" for 25.7f, since
                // toInt truncates; every other listener always shows the total.
                if (clickListener::class.java == PastProgramsActivity::class.java) {
                    if (item.progressPercent >= 100.0) {
                        val pointsText = String.format("%s %s earned",
                            item.totalPossibleCurrency.toInt(), currency)
                        binding.txtPoints.text = pointsText
                    } else {
                        binding.linearLayoutPoints.visibility=View.GONE
                    }
                } else {
                    val pointsText = String.format("%s %s", item.totalPossibleCurrency.toInt(), currency)
                    binding.txtPoints.text = pointsText
                }
            }
            drawProgress(item.progressPercent)
            // Taps on the row go through handleClick, which applies the time limit.
            binding.row.setOnClickListener {
                handleClick(item, clickListener)
            }
        }

        /**
         * Synchronized on the holder. A tap counts only if more than 3000 ms have passed since the
         * last accepted tap: with the last one at 0, a tap at 2500 is dropped and a tap at 3100 is
         * accepted. The listener then runs in a Default-dispatcher coroutine, not on the main
         * thread.
         */
        @Synchronized fun handleClick(item: StubProgram, clickListener: HomeListener) {
            val now = System.currentTimeMillis()
            if (now - lastClick > allowedClickFrequency) {
                lastClick = System.currentTimeMillis()
                GlobalScope.launch(Dispatchers.Default) {
                    callClickListener(item, clickListener)
                }
            }
        }

        fun callClickListener(item: StubProgram, clickListener: HomeListener) {
            // The row view is passed along with the program.
            clickListener.onClickProgram(item, binding.row)
        }

        /** Draw the progress bar for the program.
         */
        fun drawProgress(progress: Float) {
            // Background, tint and both segment visibilities are reset first, because a recycled
            // holder may still carry the full-bar tint or a hidden left segment.
            binding.progressLinearLayout.setBackground(binding.progressLeft.getResources().getDrawable(R.drawable.material_home_rounded_corner_bottom))
            binding.progressLinearLayout.setBackgroundTintList(defaultProgressTint)
            binding.progressRight.setVisibility(View.VISIBLE)
            binding.progressLeft.setVisibility(View.VISIBLE)
            // At exactly 0 the left segment is hidden and the bar keeps its default tint.
            if (progress == 0f) {
                binding.leftGuideline.setGuidelinePercent(100.0f)
                binding.progressLeft.setVisibility(View.GONE)
            } else if (progress == 100f) {
                binding.leftGuideline.setGuidelinePercent(100.0f)
                binding.progressLinearLayout.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
                binding.progressLeft.setVisibility(View.GONE)
            } else if (progress <= 5) {
                binding.progressLeft.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
                binding.leftGuideline.setGuidelinePercent(0.05f)
            } else if (progress >= 95) {
                binding.progressLeft.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
                binding.leftGuideline.setGuidelinePercent(0.95f)
            } else {
                binding.progressLeft.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
                binding.leftGuideline.setGuidelinePercent(progress/100)
            }
        }

        companion object {
            /**
             * Banner tint comes from the banner's color string when one is present; a string that
             * fails to parse falls back to a fixed color. Without a color string, personal
             * programs use the brand color and all others use the same fixed color.
             */
            fun drawTextBanner(binding: View3RowHomeProgramBinding, item: StubProgram) {
                binding.imageView.visibility = View.GONE
                binding.textBannerLinearLayout.visibility = View.VISIBLE
                if (!item.bannerInfo.backgroundColor.isNullOrEmpty()) {
                    try {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, and the catch handles that case.
                        binding.textBannerLinearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.bannerInfo.backgroundColor)))
                    } catch (e: Exception) {
                        binding.textBannerLinearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#b2c5c9")))
                    }
                }
                else if (item.isPersonal) {
                    binding.textBannerLinearLayout.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
                } else {
                    binding.textBannerLinearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#b2c5c9")))
                }

                // The thumbnail view is shown only when there is a thumbnail URL and hidden
                // otherwise, so a recycled holder does not keep an old image showing.
                if (!item.bannerInfo.thumbnailImage.isNullOrEmpty()) {
                    binding.imgNoBannerThumbnail.visibility = View.VISIBLE
                    Glide.with(binding.imgNoBannerThumbnail.context)
                        .load(item.bannerInfo.thumbnailImage)
                        .into(binding.imgNoBannerThumbnail)
                } else {
                    binding.imgNoBannerThumbnail.visibility = View.GONE
                }

                binding.text.text = item.name
                // The text turns white only when textColor is exactly "#FFFFFF", with case and
                // spelling as written; any other value, including "#ffffff", leaves it black.
                var textColor = Color.BLACK
                if (!item.bannerInfo.textColor.isNullOrEmpty()) {
                    if (item.bannerInfo.textColor=="#FFFFFF") {
                        textColor = Color.WHITE
                    }
                }
                binding.text.setTextColor(textColor)
            }

            fun from(parent: ViewGroup): ProgramViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView attaches the row view itself; the
                // parent is passed only so the layout params are set up.
                val binding = View3RowHomeProgramBinding.inflate(layoutInflater, parent, false)
                return ProgramViewHolder(binding)
            }
        }

    }
}
