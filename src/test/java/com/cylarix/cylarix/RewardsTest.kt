/*
 * Tests rewards under Robolectric at a fixed screen size. The local signIn also logs in through
 * the authentication repository, so both the token and the stored authentication result exist.
 * Helpers fetch the new and old rewards view models from Koin and wait for their first refresh.
 * Another helper builds the cash-out screen with a point count in its intent and waits for its two
 * level rows. The tests compare point totals with the transactions, cash out a level and read it
 * back in the balance history, and check which levels a balance allows. They also place a mall
 * gift-card order and resend its email, and check the tab list for a plan without rewards.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.rewards.CashoutActivity
import com.cylarix.cylarix.view3.redeemRewards.GiftCardOrderConfirmationDialog
import com.cylarix.cylarix.view3.redeemRewards.PlaceOrderActivity
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavItem
import com.cylarix.cylarix.view4.bottomNav.BottomNavViewModel
import com.cylarix.cylarix.view4.bottomNav.getNavList
import com.cylarix.cylarix.view4.rewards.RewardsViewModel
import com.cylarix.cylarix.view4.rewards.BalanceHistoryActivity
import com.cylarix.cylarix.view5.rewards.RewardStyle
import com.cylarix.cylarix.view5.rewards.RewardsViewModel2
import com.meritain.CylaRix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/** As TestHost.await, with the main clock moving so that screens lay out and recompose as data lands. */
internal fun awaitFrames(done: () -> Boolean) =
    TestHost.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

/**
 * Rewards: the points bank of the plan year (new and old tab), cashing out levels, a gift-card order from the mall
 * and its email sent again, the summary tab for a plan without rewards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class RewardsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /** A session as the login leaves it: the token, and the member's authentication result kept on the device. */
    private fun signIn(email: String) {
        TestHost.signIn(email)
        // Blocks on the IO dispatcher until the repository login returns; the result is not
        // checked, only stored by the repository. The password is sent as a hash of the test
        // accounts' password.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), hashMapOf()))
        }
    }

    private fun newTab(): RewardsViewModel2 {
        // The view model comes from whatever Koin defines for it; refreshData loads the data, and
        // the wait ends once uiState reports it is initialized.
        val vm = GlobalContext.get().get<RewardsViewModel2>()
        vm.refreshData()
        TestHost.await { vm.uiState.initialized }
        return vm
    }

    private fun oldTab(): RewardsViewModel {
        val vm = GlobalContext.get().get<RewardsViewModel>()
        vm.refreshData()
        TestHost.await { vm.uiState.initialized }
        return vm
    }

    /** The cash-out screen as the tab's button opens it, once its levels are listed. */
    private fun cashout(points: Int): CashoutActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CashoutActivity::class.java)
            .putExtras(Bundle().apply { putInt("EXTRA_POINTS", points) })
        val screen = Robolectric.buildActivity(CashoutActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly two rows are expected, one for each of the 100 and 250 levels the plan offers.
        awaitFrames { list.childCount == 2 }
        return screen
    }

    /**
     * Finds the row whose points label reads the amount, for example "100", and returns that row's
     * checkbox. first throws if no row shows that amount.
     */
    private fun levelBox(screen: CashoutActivity, amount: Int): CheckBox =
        screen.findViewById<RecyclerView>(R.id.recyclerView).children
            .first { it.findViewById<TextView>(R.id.txtPoints).text == amount.toString() }.findViewById(R.id.chkBox)

    @Test
    fun bothTabsShowThePlanYearsPointsAndLevels() {
        signIn("ana@demo.example")
        val s = newTab().uiState
        val tx = s.transactions!!
        // The plan year's totals: earned is what its challenges gave, the balance what is left after orders.
        assertEquals(tx.filter { it.earned > 0 }.sumOf { it.earned }, s.pointsTotalEarned)
        // The balance sums every transaction, so orders and cash-outs lower it. For example,
        // earnings of 150 and 100 plus an order of -100 leave 150, while the earned total stays
        // 250.
        assertEquals(tx.sumOf { it.earned }, s.pointsCurrentBalance)
        assertEquals(listOf(100, 250), s.achievementLevels!!.map { it.amount })
        assertEquals(RewardStyle.CashOut, s.rewardStyle)
        assertTrue(s.hasRewards)

        // Signing in as another member replaces the stored session before the old tab's view model
        // is fetched.
        signIn("rita@demo.example")
        val old = oldTab()
        assertEquals(old.uiState.transactions!!.sumOf { it.earned }, old.uiState.pointsCurrentBalance)
        assertEquals(listOf(100, 250), old.uiState.achievementLevels!!.map { it.amount })
        assertEquals(com.cylarix.cylarix.view4.rewards.RewardStyle.CashOut, old.uiState.rewardStyle)
    }

    @Test
    fun cashingOutALevelLowersTheBalanceAndShowsInTheHistory() {
        signIn("rita@demo.example")
        val vm = oldTab()
        val before = vm.uiState.pointsCurrentBalance
        // The test needs a balance that covers at least the 100-point level.
        assertTrue("balance $before", before >= 100)

        val screen = cashout(before)
        levelBox(screen, 100).performClick()
        // Choosing a level shows what would remain; with a balance of 300 the label reads "200
        // Points".
        assertTrue(StartApp.visibleTexts(screen.window.decorView).contains("${before - 100} Points"))
        screen.findViewById<Button>(R.id.btnCashOut).performClick()
        // The screen finishes once the cash-out has gone through.
        awaitFrames { screen.isFinishing }

        vm.refreshData()
        // The balance is read again from the server, and the history below is built from the
        // refreshed transactions.
        TestHost.await { vm.uiState.pointsCurrentBalance == before - 100 }
        val history = Intent(RuntimeEnvironment.getApplication(), BalanceHistoryActivity::class.java).putExtras(Bundle().apply {
            putParcelableArrayList("EXTRA_BANK_TRANSACTIONS", vm.uiState.transactions)
            putInt("EXTRA_BANK_BALANCE", vm.uiState.pointsCurrentBalance)
        })
        val texts = StartApp.visibleTexts(Robolectric.buildActivity(BalanceHistoryActivity::class.java, history).setup().get().window.decorView)
        // The history lists the cash-out as -100 and shows the new balance.
        assertTrue(texts.toString(), texts.containsAll(listOf("-100", "${before - 100}")))
    }

    @Test
    fun cashOutOffersOnlyTheLevelsThePointsCover() {
        signIn("rita@demo.example")
        val points = oldTab().uiState.pointsCurrentBalance
        val screen = cashout(points)
        val button = screen.findViewById<Button>(R.id.btnCashOut)

        // Nothing chosen: the button is off and a tap sends nothing.
        assertFalse(button.isEnabled)
        // A tap while the button is disabled must not close the screen.
        button.performClick()
        assertFalse(screen.isFinishing)

        // The 250 level is shown only when the full balance covers it.
        assertEquals(points >= 250, levelBox(screen, 250).visibility == View.VISIBLE)
        levelBox(screen, 100).performClick()
        // Runs 100 ms of the main clock so the selection's update lands before the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(button.isEnabled)
        // What is left after the chosen level decides what else can be chosen.
        assertEquals(points - 100 >= 250, levelBox(screen, 250).visibility == View.VISIBLE)
    }

    @Test
    fun aMallOrderSpendsPointsAndItsEmailCanBeSentAgain() {
        signIn("rita@demo.example")
        val mall = Robolectric.buildActivity(RewardsMallActivity::class.java).setup().get()
        val cards = mall.findViewById<RecyclerView>(R.id.recyclerView)
        awaitFrames { cards.childCount > 0 }
        // The points are read before redeeming; the first card's button is enabled only when they
        // suffice.
        val before = mall.viewModel.rewardsHelper.availablePoints
        val redeem = cards.getChildAt(0).findViewById<Button>(R.id.btnRedeem)
        assertTrue("points $before", redeem.isEnabled)
        redeem.performClick()

        // The intent the mall queued is used directly to build the order screen.
        val order = Robolectric.buildActivity(PlaceOrderActivity::class.java, shadowOf(mall).nextStartedActivity).setup().get()
        awaitFrames { order.findViewById<View>(R.id.linearLayoutMain).visibility == View.VISIBLE }
        // Until an option is picked, no order total is shown.
        assertFalse(order.findViewById<View>(R.id.txtSummaryOrderTotal).isShown)
        order.findViewById<View>(R.id.txtOption).performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // The cheapest card first: $10 at 10 points a dollar; the order summary takes the option field's place.
        options.listView.performItemClick(null, 0, 0)
        assertTrue(order.findViewById<TextView>(R.id.txtSummaryOrderTotal).let { it.isShown && it.text.startsWith("100 ") })
        assertFalse(order.findViewById<View>(R.id.txtOption).isShown)
        order.findViewById<Button>(R.id.btnRedeem).performClick()
        awaitFrames { order.supportFragmentManager.fragments.any { it is GiftCardOrderConfirmationDialog } }
        // The mall's points drop by exactly the 100 shown in the order total.
        assertEquals(before - 100, order.viewModel.rewardsHelper.availablePoints)

        // The old tab's bank lists the order; its email goes out again from there.
        val tab = oldTab()
        // The order shows up in the bank as a -100 transaction that carries a fulfilment order id;
        // the last such entry is taken.
        val placed = tab.uiState.transactions!!.last { it.earned == -100 && it.fulfillmentOrder != null }
        tab.resendGiftCard(placed.fulfillmentOrder!!)
        // The stub server keeps the mail it sends; the wait ends when the latest mail to the
        // member contains the order id.
        TestHost.await { StubServer.lastMail("rita@demo.example")?.contains(placed.fulfillmentOrder!!) == true }
    }

    @Test
    fun aPlanWithoutRewardsShowsTheSummaryTab() {
        signIn("nell@demo.example")
        val nav = GlobalContext.get().get<BottomNavViewModel>()
        // The profile picture URI marks that the navigation view model has loaded its state; the
        // tab list is built from that state.
        TestHost.await { nav.uiState.profilePicURI != null }
        val tabs = getNavList(nav.uiState)
        assertTrue(tabs.contains(BottomNavItem.Summary))
        assertFalse(tabs.contains(BottomNavItem.Rewards))

        val s = newTab().uiState
        assertFalse(s.hasRewards)
        // Not the cash-out fulfilment, with the mall shown and the member allowed to redeem: the mall button.
        assertEquals(RewardStyle.Mall, s.rewardStyle)
    }
}
