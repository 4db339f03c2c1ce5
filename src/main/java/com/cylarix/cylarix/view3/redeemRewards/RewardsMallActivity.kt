/*
 * Shows the rewards mall: the user's available points, spending limits, warnings and a list of
 * reward options, all read from RewardsMallViewModel. onCreate inflates the layout, sets the
 * header and subscribes to the view model's LiveData streams, and onResume asks the view model to
 * refresh on every return to the screen. The data-fetched and data-refreshed streams both rebuild
 * the list and redraw the text. One event opens a warning dialog, and another starts
 * PlaceOrderActivity with the chosen option.
 */
package com.cylarix.cylarix.view3.redeemRewards

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityRedeemRewardsBinding
import com.cylarix.cylarix.view4.CommonComponentsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsMallActivity : AppCompatActivity() {

    /**
     * Assigned in setupViewsAndBindings, so every use of the views has to come after that call.
     */
    private lateinit var binding: View3ActivityRedeemRewardsBinding

    val viewModel: RewardsMallViewModel by viewModel()

    /**
     * Cancelled in onDestroy, so anything launched on it cannot outlive the activity.
     */
    private val mainScope = MainScope()

    fun setupViewsAndBindings() {
        binding = View3ActivityRedeemRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs after onCreate and again each time the screen comes back to the front, for example on
     * return from PlaceOrderActivity, so the points and catalog are reloaded every time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
    }

    /**
     * Does the same work as the dataFetched observer: it rebuilds the list first and then redraws
     * the texts.
     */
    fun onDataRefreshed(){
        setupRecycler()
        display()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to come before the header setup and the observers, because both read binding.
        setupViewsAndBindings()


        CommonComponentsHelper.initGenericHeaderHelper(
            binding.composeSettingsToolbar,
            getString(R.string.redeem_rewards_screen_title)
        )
        // The observers are tied to this activity's lifecycle, so they only deliver while it is
        // started and are removed when it is destroyed.
        viewModel.dataFetched.observe(this) {
            setupRecycler()
            display()
        }
        viewModel.dataRefreshedEvent.observe(this){
            onDataRefreshed()
        }
        viewModel.showAchieversWarningEvent.observe(this){
            showAchieversWarningEvent()
        }
        // A value already held when the observer registers belongs to an earlier instance.
        var skipStaleAchieversEvent = viewModel.showAchieversEvent.value != null
        viewModel.showAchieversEvent.observe(this){
            // The first call after observe() carries the value that was already held, so it is
            // dropped once. For example, after a rotation the old gift card option is not opened a
            // second time. Values that come later start the order screen.
            if (skipStaleAchieversEvent) {
                skipStaleAchieversEvent = false
                return@observe
            }
            startActivity(
                Intent(this, PlaceOrderActivity::class.java).apply {
                    // The cast throws if the event value is not Parcelable.
                    putExtra(PlaceOrderActivity.EXTRA_GIFT_CARD_OPTION, it as Parcelable)
                }
            )
        }

    }

    fun showAchieversWarningEvent(){
        AlertDialog.Builder(this).apply {
            setMessage(getString(R.string.achievers_warning))
            // The listener is empty, so OK only closes the dialog.
            setPositiveButton(
                "OK"
            ) { _, _ -> }
        }.create().show()
    }

    fun display() {
        binding.apply {
            //Available Points
            txtPointsAvailable.visibility = View.VISIBLE
            txtPointsAvailable.text = getString(
                R.string.redeem_rewards_screen_available, viewModel.rewardsHelper.availablePointsToSpend,
                viewModel.rewardsHelper.currencyName
            )

            //Maximum reward spend
            if (!(!viewModel.rewardSystem?.userSpending!!.maximumEnabled
                        || viewModel.rewardSystem?.userSpending!!.maximumSpend <= 0)
            ) {
                val maximumSpendCurrencyPoints = viewModel.rewardsHelper.rewardSystem.maximumSpendCurrencyPoints
                txtRewardMaximum.text =
                    getString(
                        R.string.redeem_rewards_screen_reward_maximum, maximumSpendCurrencyPoints,
                        viewModel.rewardSystem?.currencyName
                    )
            } else {
                txtRewardMaximum.visibility = View.GONE
            }
            //Minimum reward spend
            if (!viewModel.rewardSystem?.userSpending!!.minimumEnabled || viewModel.rewardSystem?.userSpending!!.minimumSpend <= 0) {
                txtRewardMinimum.visibility = View.GONE
            } else {
                val minimumSpendCurrencyPoints = viewModel.rewardsHelper.rewardSystem.minimumSpendCurrencyPoints
                txtRewardMinimum.text =
                    getString(
                        R.string
                            .redeem_rewards_screen_reward_minimum, minimumSpendCurrencyPoints,
                        viewModel.rewardSystem?.currencyName
                    )
            }

            //Reward maximum warning/maximum spent
            if (viewModel.rewardsHelper.currentGiftCardBalance < 1 && viewModel.rewardsHelper.showGiftCardWarning(viewModel.rewardCatalog)) {
                txtDisclaimer.visibility = View.VISIBLE
                txtDisclaimer.text = getString(
                    R.string.redeem_rewards_screen_please_contact
                )
            } else if (viewModel.rewardsHelper.hasGiftCardMaximumSpend()) {
                txtDisclaimer.visibility = View.VISIBLE
                if (viewModel.rewardsHelper.currentSpentPoints >= viewModel.rewardsHelper.rewardSystem.maximumSpendCurrencyPoints) {
                    val maximumSpendCurrencyPoints = viewModel.rewardsHelper.rewardSystem.maximumSpendCurrencyPoints
                    txtDisclaimer.text = getString(
                        R.string.rewards_warning_all_spent,
                        maximumSpendCurrencyPoints,
                        viewModel.rewardsHelper.currencyName
                    )
                } else {
                    // The limit is truncated before it is converted. For example, a
                    // giftCardMaximumSpend of 50.7 becomes 50, and with dollarsToPoints at 10 the
                    // result is 500 points.
                    val maxLimit = (viewModel.rewardsHelper.rewardSystem.giftCardMaximumSpend.toInt() *
                            viewModel.rewardsHelper.ratio.dollarsToPoints).toInt()
                    txtDisclaimer.text = getString(
                        R.string.redeem_rewards_screen_spent,
                        viewModel.rewardsHelper.currentSpentPoints,
                        viewModel.rewardsHelper.currencyName,
                        maxLimit, viewModel.rewardsHelper.currencyName
                    )
                }
            } else {
                txtDisclaimer.visibility = View.GONE
            }

            //Mall Warnings
            if (viewModel.rewardSystem?.mallWarnings != null && viewModel.rewardSystem?.mallWarnings!!.isNotEmpty()) {
                for (warning in viewModel.rewardSystem?.mallWarnings!!) {
                    when (warning.type) {
                        "MerchantCardsDisabled" -> {
                            txtDisclaimer.visibility = View.VISIBLE
                            txtDisclaimer . text = warning . message
                        }
                    }
                }
            }
            // This is only ever made visible here; nothing in this method hides it again.
            if (viewModel.showMallWarning) {
                txtMallLockWarning.visibility = View.VISIBLE
            }
        }
    }

    fun setupRecycler() {
        // A new adapter is built on each call, so a refresh replaces the old rows instead of
        // adding to them.
        val adapter = RedeemRewardsAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        adapter.addData(
            viewModel.rewardCatalog?.filterNot {
                it.disabled
            }
        )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }
}
