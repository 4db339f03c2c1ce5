/*
 * Lets the user spend reward points on a gift card catalog entry that arrives in the launching
 * intent. onCreate stores the entry in the view model, inflates the layout and hides the main
 * content until the view model's data-fetched signal runs initialSetup. Custom-style cards get
 * their order line directly. Other styles show an option picker, and the chosen option builds the
 * order line and summary in selectedCardOption. Redeem waits for the authentication result,
 * submits the order with the user's email, and the order-submitted signal opens a confirmation
 * dialog.
 */
package com.cylarix.cylarix.view3.redeemRewards

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.cylarix.cylarix.network2.RewardData
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class PlaceOrderActivity : AppCompatActivity() {

    val viewModel: PlaceOrderViewModel by viewModel()
    /**
     * Assigned only in setupViewsAndBindings, so any view access before that call in onCreate
     * throws.
     */
    private lateinit var binding: com.ixreria.cylarix.databinding.View3ActivityPlaceOrderBinding
    /**
     * Cancelled in onDestroy, so coroutines started in this scope end with the activity.
     */
    private val mainScope = kotlinx.coroutines.MainScope()
    lateinit var service: com.cylarix.cylarix.network1.CylaRixService


    companion object {
        /**
         * Key used both to read the catalog entry from the intent and to pass it to the
         * confirmation dialog's arguments.
         */
        val EXTRA_GIFT_CARD_OPTION = "EXTRA_GIFT_CARD_OPTION"
    }

    /**
     * Get the gift card passed in the intent
     */
    fun getBundleArgs() {
        // Callers must supply an entry under this key: initialSetup, showOptionsDialog and
        // showConfirmationDialog all unwrap catalogEntry with !!.
        val giftCard: com.cylarix.cylarix.network2.CatalogEntry? =
            intent.getParcelableExtra(EXTRA_GIFT_CARD_OPTION)

        viewModel.catalogEntry = giftCard
    }

    /**
     * Inflate and set the content view.
     */
    fun setupViewsAndBindings() {
        binding = com.ixreria.cylarix.databinding.View3ActivityPlaceOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupOldAuthenticationViewModel() {
        service = com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking.getCylaRixService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the observers are registered, so catalogEntry is already set when
        // initialSetup first runs.
        getBundleArgs()
        setupViewsAndBindings()
        // Needs binding, so it must follow setupViewsAndBindings.
        com.cylarix.cylarix.view4.CommonComponentsHelper.initGenericHeaderHelper(
            binding.composeSettingsToolbar,
            getString(com.meritain.CylaRix.R.string.redeem_rewards_screen_title)
        )
        setupOldAuthenticationViewModel()

        // The main layout stays invisible until initialSetup shows it after the data arrives.
        binding.linearLayoutMain.visibility = View.INVISIBLE
        binding.layoutOrderSummary.visibility = View.GONE


        // Each emission reruns initialSetup, which resets the labels and click listeners.
        viewModel.getDataFetched().observe(this, Observer {
            initialSetup()
        })

        // showConfirmationDialog unwraps rewardOrderLine, so the order line must already be set by
        // initialSetup (Custom) or selectedCardOption.
        viewModel.getOrderSubmitted().observe(this, Observer {
            showConfirmationDialog()
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Do the initial setup which is different depending on what type of screen to show
     */
    fun initialSetup() {

        val cardOption = viewModel.catalogEntry!!
        // The style picks the layout: Achievers hides the max-spend label, Custom shows the order
        // summary at once, and any other style shows the option picker.
        val style = viewModel.rewardsHelper.getDisplayStyle(cardOption)

        binding.linearLayoutMain.visibility = View.VISIBLE

        binding.txtAvailableCurrency.setText(getString(com.meritain.CylaRix.R.string.general_points_available, viewModel.rewardsHelper.availablePointsToSpend))
        binding.txtAvailableCurrency.visibility = View.VISIBLE

        // Set card image and other labels
        Glide.with(this)
            .load(viewModel.catalogEntry?.cardImageUrl)
            .into(binding.imgCard)

        if (style == GiftCardType.Achievers) {
            binding.txtMaxSpend.visibility = View.GONE
        }
        else {
            // Max spend is truncated to whole dollars, e.g. 25.75 displays as 25.
            binding.txtMaxSpend.text = getString(com.meritain.CylaRix.R.string.general_max_spend, viewModel.rewardsHelper.getMaxSpendDollars(cardOption).toInt())
        }

        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnRedeem.setOnClickListener {
            // Marks the rewards as dirty before the order request starts.
            com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper.setIsDirty()
            redeem()
        }

        binding.txtCurrencyName.setText(viewModel.rewardsHelper.currencyName)
        com.cylarix.cylarix.view1.ButtonHelper.styleButton(binding.btnCancel, com.cylarix.cylarix.view1.ButtonHelper.ButtonType.Branding, true)

        if (style == GiftCardType.Custom) {
            binding.layoutOrderSummary.visibility = View.VISIBLE
            binding.linearLayoutOption.visibility = View.GONE

            // Custom cards skip the picker, so the view model builds the order line here.
            viewModel.rewardOrderLine = viewModel.getCustomOrderLine()

            binding.txtDescription.text = viewModel.rewardOrderLine!!.description

            // Points are the order line's, so cents in the card's price count too.
            var basePoints = viewModel.rewardOrderLine!!.currency

            binding.txtPoints.text = basePoints.toString()

            var points = viewModel.rewardOrderLine!!.currency
            // Not clamped, e.g. 1000 available minus a 250 order shows 750, and a larger order
            // would show a negative balance. This summary uses availablePoints, while the header
            // uses availablePointsToSpend.
            var remaining = viewModel.rewardsHelper.availablePoints - points

            binding.txtSummaryAvailableBalance.text = "${viewModel.rewardsHelper.availablePoints} ${viewModel.rewardsHelper.currencyName}"
            binding.txtSummaryOrderTotal.text = "${points} ${viewModel.rewardsHelper.currencyName}"
            binding.txtSummaryRemainingBalance.text = "${remaining} ${viewModel.rewardsHelper.currencyName}"

            // Passes true here, as selectedCardOption does when it enables redeem, because Custom
            // already has an order line.
            com.cylarix.cylarix.view1.ButtonHelper.styleButton(binding.btnRedeem, com.cylarix.cylarix.view1.ButtonHelper.ButtonType.Branding, true)
        }
        else {
            binding.layoutOrderSummary.visibility = View.GONE
            binding.linearLayoutOption.visibility = View.VISIBLE

            // Not focusable, so a tap goes to the click listener. If focus still arrives, the
            // focus listener opens the same dialog.
            binding.txtOption.isFocusable = false

            binding.txtOption.setOnClickListener {
                showOptionsDialog()
            }

            binding.txtOption.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus == true) {
                    showOptionsDialog()

                }
            }

            // Passes false until an option is picked, because no order line exists yet.
            com.cylarix.cylarix.view1.ButtonHelper.styleButton(binding.btnRedeem, com.cylarix.cylarix.view1.ButtonHelper.ButtonType.Branding, false)

        }
    }

    private fun showOptionsDialog() {
        var rewards = listOf<com.cylarix.cylarix.network2.RewardData>()
        var optionsArray = listOf<String>()

        val card = viewModel.catalogEntry!!
        if (card.isVariable) {
            // get available options
            // only show options that our requested within current points available
            val style = viewModel.rewardsHelper.getDisplayStyle(card)

            val maxSpend = viewModel.rewardsHelper.getMaxSpendDollars(card)

            // Variable cards get generated rewards capped at the max spend, truncated to whole
            // dollars. The Achievers flag is passed through.
            rewards = card.getVariableRewards(maxSpend.toInt(), viewModel.rewardsHelper, style == GiftCardType.Achievers)

            if (style == GiftCardType.Achievers) {
                // For Achievers, the first catalog reward supplies the sku and description for a
                // synthetic redeem-all entry. Its cash value is availablePointsToSpend ×
                // pointsToDollars, e.g. 5000 × 0.01 = 50.
                val cashRewardData = card.rewards[0]
                val cash = viewModel.rewardsHelper.availablePointsToSpend * viewModel.rewardsHelper.ratio.pointsToDollars
                val redeemAllReward = RewardData(cashRewardData.sku, cashRewardData.description, "<Redeem All>", cash, isAcheivers = true, isRedeemAll = true)
                // The entry is inserted at index 0, so redeem-all is the first choice in the
                // dialog.
                redeemAllReward.redeemAllPoints = viewModel.rewardsHelper.availablePointsToSpend
                (rewards as ArrayList<RewardData>).add(0, redeemAllReward)
            }
        }
        else {
            // Fixed cards keep only denominations within max spend. Each is relabelled with its
            // point price, e.g. 25 × 100 dollarsToPoints shows "… = 2500 <currency>". The list is
            // sorted by ascending denomination.
            rewards = card.rewards.filter {
                it.getSimplifiedDenomination() <= viewModel.rewardsHelper.getMaxSpendDollars(card)
            }.map {
                com.cylarix.cylarix.network2.RewardData(it.sku, it.description, "${it.description} = ${(it.getSimplifiedDenomination() * viewModel.rewardsHelper.ratio.dollarsToPoints).toInt()} ${viewModel.rewardsHelper.currencyName}", it.getSimplifiedDenomination())
            }.sortedBy { it.denomination }

        }

        // Labels keep the order of rewards, so a dialog index maps straight back to its reward.
        optionsArray = rewards.map { it.displayDialog }

        // With nothing affordable, a snackbar is shown and no dialog opens.
        if (optionsArray.isEmpty()) {
            Snackbar.make(binding.imgCard, getString(com.meritain.CylaRix.R.string.place_order2_screen_not_enough_points),
                Snackbar.LENGTH_LONG).show()
            return
        }


        val builder = AlertDialog.Builder(this)

        builder.setTitle("Pick:")
        // -1 starts with nothing checked. Picking an item immediately applies it and closes the
        // dialog.
        builder.setSingleChoiceItems(optionsArray.toTypedArray(), -1,
            DialogInterface.OnClickListener { dialog, which ->
                selectedCardOption(rewards[which])

                dialog.dismiss()
            }
        )

        // Cancel only dismisses the dialog and leaves the current selection unchanged.
        builder.setNegativeButton(getString(com.meritain.CylaRix.R.string.general_cancel)) { dialog, which -> }

        builder.show()

    }

    /**
     * Set UI to show option details and enable redeem button.
     */
    fun selectedCardOption(rewardData: com.cylarix.cylarix.network2.RewardData) {
        // Replaces any previously chosen order line, so picking again overwrites the earlier
        // choice.
        viewModel.rewardOrderLine = viewModel.getOrderLine(rewardData)

        binding.linearLayoutOption.visibility = View.GONE
        binding.layoutOrderSummary.visibility = View.VISIBLE

        if (rewardData.isRedeemAll) {
            binding.txtDescription.text = "Acheivers Redeem All"
        }
        else {
            binding.txtDescription.text = viewModel.rewardOrderLine!!.description
        }
        binding.txtPoints.text = viewModel.rewardOrderLine!!.currency.toString()

        if (rewardData.isRedeemAll) {

            // Redeem-all shows its own point total instead of the order line's currency.
            binding.txtPoints.text = rewardData.redeemAllPoints.toString()
        }

        var cardPrice = rewardData.denomination
        // Order points are the denomination × dollarsToPoints, truncated, e.g. 12.5 × 100 = 1250.
        // Redeem-all replaces this with redeemAllPoints.
        var points = (cardPrice * viewModel.rewardsHelper.ratio.dollarsToPoints).toInt()

        if (rewardData.isRedeemAll) {
            points = rewardData.redeemAllPoints
        }

        var remaining = viewModel.rewardsHelper.availablePoints - points

        binding.txtSummaryAvailableBalance.text = "${viewModel.rewardsHelper.availablePoints} ${viewModel.rewardsHelper.currencyName}"
        binding.txtSummaryOrderTotal.text = "${points} ${viewModel.rewardsHelper.currencyName}"
        binding.txtSummaryRemainingBalance.text = "${remaining} ${viewModel.rewardsHelper.currencyName}"

        com.cylarix.cylarix.view1.ButtonHelper.styleButton(binding.btnRedeem, com.cylarix.cylarix.view1.ButtonHelper.ButtonType.Branding, true)
    }

    /**
     * Attempt to order balance.  We have to validate the user token first before we can order
     */
    fun redeem() {
        // The redeem button is styled with false while the authentication result is awaited.
        com.cylarix.cylarix.view1.ButtonHelper.styleButton(binding.btnRedeem, com.cylarix.cylarix.view1.ButtonHelper.ButtonType.Branding, false)

        // Clearing earlier observers first keeps repeated taps from stacking up several observers
        // that would each submit an order.
        viewModel.authenticateV3Result.removeObservers(this)
        viewModel.authenticateV3Result.observe(this, Observer { result ->
            if (result != null) {
                // Removed on the first non-null result, so one result submits one order. Null
                // results are ignored and the observer keeps waiting.
                viewModel.authenticateV3Result.removeObservers(this)
                // Requires the authenticated user to have an email; the !! throws otherwise.
                viewModel.submitOrder(result.data.user?.email!!)
            }
        })
    }

    fun showConfirmationDialog() {
        val dialog = com.cylarix.cylarix.view3.redeemRewards.GiftCardOrderConfirmationDialog()

        val args = Bundle()
        args.putParcelable(PlaceOrderActivity.EXTRA_GIFT_CARD_OPTION, Parcels.wrap(viewModel.catalogEntry))
        // The display style is passed by its toString name.
        args.putString("EXTRA_TYPE", viewModel.rewardsHelper.getDisplayStyle(viewModel.catalogEntry!!).toString())
        args.putString("EXTRA_CURRENCY_NAME", viewModel.rewardsHelper.currencyName)
        args.putInt("EXTRA_AVAILABLE", viewModel.rewardsHelper.availablePoints)
        // Max spend is passed truncated to whole dollars, matching the on-screen label.
        args.putInt("EXTRA_MAX_SPEND", viewModel.rewardsHelper.getMaxSpendDollars(viewModel.catalogEntry!!).toInt())
        args.putInt("EXTRA_POINTS", viewModel.rewardOrderLine!!.currency)
        args.putString("EXTRA_DESCRIPTION", viewModel.rewardOrderLine!!.description)
        dialog.arguments = args

        dialog.show(supportFragmentManager, "")
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any coroutines still running in mainScope when the activity is destroyed.
        mainScope.cancel()
    }
}
