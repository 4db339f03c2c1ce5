/*
 * Turns one StubSection into a flat list of section-header and program rows for a RecyclerView,
 * narrowed by a search string and, for personal sections, by selected tags. Callers set the
 * section through addHeaderAndSubmitList or update(section), or change personalSearchString or
 * getTagsResponse and then call update(). Each of these launches a coroutine that switches to the
 * main thread and submits the result of filteredChallenges. getItemViewType maps each row's type
 * to one of two constants, and onCreateViewHolder uses that constant to choose between
 * ProgramViewHolder and SectionViewHolder.
 */
package com.cylarix.cylarix.view3.home.available

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowAvailableProgramBinding
import com.ixreria.cylarix.databinding.View3RowHomeSectionBinding
import com.cylarix.cylarix.network2.GetTagsResponse
import com.cylarix.cylarix.network2.Tag
import com.cylarix.cylarix.repositories.programs.HomeStubHelper
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.home.DataItem
import com.cylarix.cylarix.view3.home.HomeDiffCallback
import com.cylarix.cylarix.view3.home.HomeListener
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AvailableProgramAdapter(
    val clickListener: HomeListener,
    val currency: String
) : ListAdapter<DataItem, RecyclerView.ViewHolder>(HomeDiffCallback()) {

    /**
     * Shared state that filteredChallenges reads and removeProgramsFromAdapter changes in place;
     * while it is null the adapter shows no rows.
     */
    private var section: StubSection? = null
    /**
     * Compared in lowercase against program names, and only once it has at least two characters;
     * for example "wa" matches "Walk Daily".
     */
    var personalSearchString: String = ""
    /**
     * filterByTags reads it only for personal sections, and whether it is null is passed to each
     * section row as hasTags.
     */
    var getTagsResponse: GetTagsResponse? = null

    /**
     * Every refresh starts on this Default scope and at once switches to Main, so both filtering
     * and submitList run on the main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * Stores the section first, so the launched work reads it; the filter fields are read when the
     * coroutine runs, not when this is called.
     */
    fun addHeaderAndSubmitList(section: StubSection) {
        this.section = section

        adapterScope.launch {
            withContext(Dispatchers.Main) {
                submitList(filteredChallenges())
            }
        }
    }

    /**
     * Does the same as addHeaderAndSubmitList.
     */
    fun update(section: StubSection) {
        this.section = section

        adapterScope.launch {
            withContext(Dispatchers.Main) {
                submitList(filteredChallenges())
            }
        }
    }

    /**
     * Rebuilds from the stored section, for use after the search string or tag selection changes.
     */
    fun update() {
        adapterScope.launch {
            withContext(Dispatchers.Main) {
                submitList(filteredChallenges())
            }
        }
    }

    /**
     * Builds the mixed list, applies the name search and then, for personal sections, the tag
     * filter; each step narrows the result of the one before.
     */
    fun filteredChallenges(): List<DataItem> {
        val search = personalSearchString.lowercase()

        return if (section != null) {
            var result: List<DataItem> = HomeStubHelper.availableSectionToMixedList(section!!)

            // A one-character search leaves the list unfiltered; the length check alone already
            // rules out the empty string.
            if (search.isNotEmpty() && search.length >= 2) {

                // && binds tighter than ||, so every section row is kept and a program row is kept
                // only if its name contains the search. Headers therefore stay even when none of
                // their programs match.
                val resultFiltered = result.filter {
                    it.type == StubHomeRowType.Section ||
                    it.type == StubHomeRowType.Program && it.name.lowercase().contains(search)

                }

                result = resultFiltered
            }

            if (section!!.isPersonal) {
                result = filterByTags(result)
            }

            Timber.d("Found ${result.size} items")
            result
        } else {
            // A null section yields an empty list, which clears the adapter when submitted.
            mutableListOf()
        }
    }

    /**
     * Gathers the predefinedChallengeIds of every selected tag across all categories, with
     * duplicates removed. If nothing is selected, or getTagsResponse is null, the items come back
     * unchanged.
     */
    fun filterByTags(items: List<DataItem>): List<DataItem> {
        if (getTagsResponse != null) {
            val tagCategoryList = getTagsResponse!!.data.categories
            val tagsList: MutableList<Tag> = mutableListOf()
            tagCategoryList.forEach { tagsList.addAll(it.tags) }

            val selectedTags = tagsList.filter { tag -> tag.isSelected }

            val selectedProgramIds: MutableList<String> = mutableListOf()
            selectedTags.forEach { selectedProgramIds.addAll(it.predefinedChallengeIds) }

            val idsDistinct = selectedProgramIds.distinct()

            // Tags selected: keep the sections and the programs the tags point to
            if (idsDistinct.isNotEmpty()) {

                val idsDistinctWithJourneyPrefix: MutableList<String> = mutableListOf()
                // Row ids carry a "Program-" prefix, so a tag id of "42" keeps only the row whose
                // id is "Program-42".
                idsDistinct.forEach { idsDistinctWithJourneyPrefix.add("Program-$it") }

                val filteredItems = items.filter { item ->
                    item.type == StubHomeRowType.Section
                            ||
                            idsDistinctWithJourneyPrefix.contains(item.id)
                }.toMutableList()

                return filteredItems
            }
        }

        return items
    }

    /**
     * Removes every available program whose id is in the list from the stored section itself, so
     * the removal also holds for later refreshes.
     */
    fun removeProgramsFromAdapter(listOfJoinedChallenges: ArrayList<String>) {
        if (section != null) {
            section!!.setPrograms(
                ProgramState.Available,
                ArrayList(section?.getPrograms(ProgramState.Available)?.filter {
                    listOfJoinedChallenges.contains(it.id) == false
                }!!)
            )
        }

        // update submits the new list asynchronously; notifyDataSetChanged rebinds the rows that
        // are showing right away.
        update()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            // Only the row at position 0 counts as the first section and gets the rounded top
            // background.
            val isFirstSection = position == 0

            // The cast matches because getItemViewType picked this holder from the same item's
            // type.
            val sectionItem = getItem(position) as DataItem.SectionItem
            holder.bind(
                sectionItem.section,
                clickListener,
                isFirstSection,
                getTagsResponse != null,
                currency = currency,
            )
        } else if (holder is ProgramViewHolder) {
            val programItem = getItem(position) as DataItem.ProgramItem
            holder.bind(programItem.program, clickListener, currency = currency)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_SECTION -> SectionViewHolder.from(parent)
            ITEM_VIEW_TYPE_PROGRAM -> ProgramViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            StubHomeRowType.Section -> ITEM_VIEW_TYPE_SECTION
            StubHomeRowType.Program -> ITEM_VIEW_TYPE_PROGRAM
        }
    }

    class ProgramViewHolder private constructor(val binding: View3RowAvailableProgramBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): ProgramViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowAvailableProgramBinding.inflate(layoutInflater, parent, false)
                return ProgramViewHolder(binding)
            }
        }

        /**
         * Image banners show the image and make the text banner INVISIBLE, so it keeps its space;
         * Text banners go to drawTextBanner. Any other banner type leaves the banner views as the
         * previous bind left them.
         */
        fun bind(item: StubProgram, clickListener: HomeListener, currency: String) {
            when(item.bannerInfo.bannerType) {
                StubBannerType.Image -> {
                    binding.imageView.visibility = View.VISIBLE
                    binding.textBannerLinearLayout.visibility = View.INVISIBLE

                    Glide.with(binding.imageView.context).load(item.bannerInfo.bannerImage).into(binding.imageView)
                }
                StubBannerType.Text -> {
                    drawTextBanner(binding = binding, item)
                }
                else -> {

                }
            }

            // A total of zero hides the points row. Otherwise the value is cut to an integer, so
            // 12.7 with currency "pts" shows "12 pts".
            if (item.totalPossibleCurrency == 0F) {
                binding.linearLayoutPoints.visibility = View.GONE
            } else {
                binding.linearLayoutPoints.visibility = View.VISIBLE
                binding.txtPoints.text = "${item.totalPossibleCurrency.toInt()} $currency"
            }

            binding.row.setOnClickListener {
                clickListener.onClickProgram(item, binding.row)
            }
        }

        /**
         * Picks the background tint in this order: the banner's own color, then the brand color
         * for personal programs, then a fixed fallback.
         */
        fun drawTextBanner(binding: View3RowAvailableProgramBinding, item: StubProgram) {
            binding.imageView.visibility = View.GONE
            binding.textBannerLinearLayout.visibility = View.VISIBLE

            // Color.parseColor throws on an unparseable string, and the catch then applies the
            // same fallback tint.
            try {
                if (!item.bannerInfo.backgroundColor.isNullOrEmpty()) {
                    binding.textBannerLinearLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.bannerInfo.backgroundColor))
                } else if (item.isPersonal) {
                    binding.textBannerLinearLayout.backgroundTintList = ColorStateList.valueOf(BrandHelper.getBrandColor())
                } else {
                    binding.textBannerLinearLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#b2c5c9"))
                }
            } catch (ex: Exception) {
                binding.textBannerLinearLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#b2c5c9"))
            }

            binding.text.text = item.name

            // Only the exact string "#FFFFFF" gives white text; any other value, including
            // "#ffffff" in lowercase, gives black.
            if (!item.bannerInfo.textColor.isNullOrEmpty() && item.bannerInfo.textColor == "#FFFFFF") {
                binding.text.setTextColor(Color.WHITE)
            } else {
                binding.text.setTextColor(Color.BLACK)
            }
        }
    }

    class SectionViewHolder private constructor(val binding: View3RowHomeSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): SectionViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowHomeSectionBinding.inflate(layoutInflater, parent, false)
                return SectionViewHolder(binding)
            }
        }

        /**
         * Sets the title and tints both plus buttons with the brand color, and hides the
         * description, reward, points and available-challenge views on every bind.
         */
        fun bind(item: StubSection, clickListener: HomeListener, isFirstSection: Boolean, hasTags: Boolean, currency: String) {
            binding.txtSectionTitle.text = item.name
            binding.txtSectionDescription.visibility = View.GONE

            binding.sectionRewardLayout.visibility = View.GONE
            binding.sectionRewardHiddenLayout.visibility = View.GONE

            binding.btnPlus.background.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
            binding.btnPlus2.background.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)

            // Rounded top background for the first section, plain background with divider otherwise
            if (isFirstSection) {
                binding.sectionDivider.visibility = View.GONE
                binding.sectionLayout.setBackgroundResource(R.drawable.material_home_section_rounded_corner_top)
            } else {
                binding.sectionDivider.visibility = View.VISIBLE
                binding.sectionLayout.setBackgroundColor(binding.sectionLayout.resources.getColor(R.color.white))
            }

            binding.btnPlus.visibility = View.GONE
            binding.textPoints.visibility = View.GONE
            binding.availableChallengeLayout.visibility = View.GONE
        }
    }
}

/**
 * getItemViewType and onCreateViewHolder both depend on these values, so the two must stay
 * distinct.
 */
const val ITEM_VIEW_TYPE_SECTION = 0
const val ITEM_VIEW_TYPE_PROGRAM = 1
