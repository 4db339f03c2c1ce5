/*
 * Shows catalog entries as gift card rows in a RecyclerView and starts redemption from each row.
 * addData sorts the entries and wraps each one as a DataItem.DeviceItem on a background coroutine.
 * It then submits the list on the main thread, first cancelling any earlier pending submission.
 * Each ViewHolder keeps its bound entry and view model, styles the redeem button through the view
 * model's rewards helper, and picks the range text from the entry's GiftCardType. A click opens
 * PlaceOrderActivity for standard and custom cards and hands achievers cards to the view model.
 */
package com.cylarix.cylarix.view3.redeemRewards

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowGiftCardOptionBinding
import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.view3.ButtonStyle
import com.cylarix.cylarix.view3.UIHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedeemRewardsAdapter(val redeemRewardsViewModel: RewardsMallViewModel) :
    ListAdapter<DataItem, RecyclerView.ViewHolder>(DeviceDiffCallback()) {

    /**
     * Background scope used only to build items before each submission.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the latest submission so that a newer addData call cancels it, and the last call's
     * list wins.
     */
    private var submitJob: Job? = null

    fun addData(list: List<CatalogEntry>?) {
        // Non-custom entries first, then by brand name
        val workList = list!!.toMutableList()
        // compareBy puts false before true, so entries with isCustom true sort first; each group
        // is then ordered by name ignoring case, e.g. custom "Zeta" comes before standard "apple".
        workList.sortWith(compareBy({ !it.isCustom }, { it.brandName.lowercase(Locale.getDefault()) }))

        submitJob?.cancel()
        submitJob = adapterScope.launch {
            val items = workList
                .map { DataItem.DeviceItem(it) }
            // submitList is called on the main thread, so the mapped items are handed back there.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // DeviceItem is the sealed class's only subclass, so this cast holds for every
                // item.
                val item = getItem(position) as DataItem.DeviceItem
                holder.bind(redeemRewardsViewModel, item.device)
            }
        }
    }

    class ViewHolder private constructor(val binding: View3RowGiftCardOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in bind and read by the click and display helpers, so they see the row's current
         * entry after recycling.
         */
        var catalogEntry: CatalogEntry? = null
        var viewModel : RewardsMallViewModel? = null
        fun bind(redeemRewardsViewModel: RewardsMallViewModel, item: CatalogEntry) {
            catalogEntry = item
            viewModel = redeemRewardsViewModel
            binding.txtTitle.text = item.brandName
            Glide.with(binding.imgCard.context)
                .load(item.cardImageUrl)
                .into(binding.imgCard)

            // The button's enabled look comes from the helper for this entry; rewardsHelper must
            // be non-null by the time rows bind.
            UIHelper.styleButton(binding.btnRedeem, ButtonStyle.Branding, redeemRewardsViewModel.rewardsHelper!!.isEnabled(item))

            binding.btnRedeem.setOnClickListener {
                handleClick(item)
            }

            // The style only changes what txtRange shows.
            when (redeemRewardsViewModel.rewardsHelper!!.getDisplayStyle(item)) {
                GiftCardType.Standard -> displayStandard(binding)
                GiftCardType.Custom -> displayCustom(binding)
                GiftCardType.Achievers -> displayAcheivers(binding)
                else -> {}  // do nothing
            }
        }

        fun handleClick(item : CatalogEntry) {
            // Uses the stored entry, which is the same entry the listener captured at the last
            // bind.
            when (viewModel?.rewardsHelper!!.getDisplayStyle(catalogEntry!!)) {
                GiftCardType.Standard -> openPlaceOrder()
                GiftCardType.Custom -> openPlaceOrder()
                // Achievers cards do not open the order screen; the view model handles them
                // instead.
                GiftCardType.Achievers -> viewModel!!.checkAchievers(item)
            }
        }

        fun openPlaceOrder() {
            val intent =
                Intent(binding.btnRedeem.context, PlaceOrderActivity::class.java)
            // The entry travels as an Intent extra, so CatalogEntry must be Parcelable or
            // Serializable for this overload.
            intent.putExtra(
                PlaceOrderActivity.EXTRA_GIFT_CARD_OPTION,
                catalogEntry
            )
            binding.btnRedeem.context.startActivity(intent)
        }

        private fun displayStandard(binding: View3RowGiftCardOptionBinding) {
            // Only the upper bound gets grouping separators in the default locale, e.g. lowest 25
            // and highest 1000 give "$25.00 - $1,000.00".
            val highest = String.format("%,d", catalogEntry?.highest())
            binding.txtRange.text =
                "$" + catalogEntry?.lowest() + ".00 - $" + highest + ".00"
        }

        private fun displayCustom(binding: View3RowGiftCardOptionBinding) {
            // A custom card shows its single reward's minimum price converted to points
            val entry = catalogEntry
            // Anything other than exactly one reward shows the general error text instead of a
            // points value.
            if (entry == null || entry.rewards == null || entry.rewards!!.size != 1){
                binding.txtRange.text = binding.txtRange.context.getString(R.string.general_error)
                return
            }
            val reward = entry.rewards!![0]
            // minPrice is divided by 100 and then scaled by the ratio, e.g. minPrice 2500 with
            // dollarsToPoints 100 gives 2500 points; toInt below truncates any fraction.
            val points = reward.minPrice / 100f * viewModel?.rewardsHelper?.ratio!!.dollarsToPoints
            binding.txtRange.text = "${points.toInt()} ${viewModel?.rewardSystem!!.currencyName}"
        }

        private fun displayAcheivers(binding: View3RowGiftCardOptionBinding) {
            // Shows the same dollar range format as a standard card.
            val highest = String.format("%,d", catalogEntry?.highest())
            binding.txtRange.text =
                "$" + catalogEntry?.lowest() + ".00 - $" + highest + ".00"
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row view itself.
                val binding = View3RowGiftCardOptionBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
