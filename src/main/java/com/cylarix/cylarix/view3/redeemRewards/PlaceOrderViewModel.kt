/*
 * A view model for placing a reward order. On creation it loads the reward system, spent dollars,
 * available points and authentication result, builds a RewardsHelper2 from them and flags
 * _dataFetched. Callers then set catalogEntry and rewardOrderLine, usually built with getOrderLine
 * or getCustomOrderLine, before calling submitOrder. Submitting serialises and places the order,
 * refreshes points and spent dollars into the helper and flags _orderSubmitted. On failure the
 * error is passed to ViewModelErrorHelper and logged, and neither flag is set.
 */
package com.cylarix.cylarix.view3.redeemRewards

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.network2.Points
import com.cylarix.cylarix.network2.Reward
import com.cylarix.cylarix.network2.RewardData
import com.cylarix.cylarix.network2.RewardOrder
import com.cylarix.cylarix.network2.RewardOrderLine
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.authentication.remote.AuthenticateV3RemoteDataSource
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

class PlaceOrderViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val authenticateV3Repository: AuthenticateV3Repository
) : AndroidViewModel(application) {
    /**
     * Both scopes share this job, so cancelling it in onCleared stops coroutines launched in
     * either scope.
     */
    private var viewModelJob: CompletableJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Assigned only after getData succeeds; reading it earlier, as the order-line builders and
     * _submitOrder do, throws UninitializedPropertyAccessException.
     */
    lateinit var rewardsHelper: RewardsHelper2

    var authenticateV3Result: MutableLiveData<AuthenticateV3Result> = MutableLiveData()

    private val _dataFetched = MutableLiveData<Boolean>()
    private val _orderSubmitted = MutableLiveData<Boolean>()

    var rewardSystem: RewardSystem2? = null
    var availablePoints: Points? = null
    var currentSpentDollars: Float? = null

    var catalogEntry: CatalogEntry? = null

    var rewardOrderLine: RewardOrderLine? = null

    init {
        ioScope.launch {
            getData()
        }
    }

    private suspend fun getData() {
        try {
            // The three requests start together before the authentication lookup, so their network
            // time overlaps; each is awaited below.
            val rewardSystemDeferred = GlobalScope.async { cylaRixServiceKotlin.getRewardsSystem() }
            val currentSpentDeferred = GlobalScope.async { cylaRixServiceKotlin.getCurrentSpentDollars() }
            val availablePointsDeferred = GlobalScope.async { cylaRixServiceKotlin.getAvailablePoints() }

            val authenticateV3Result = authenticateV3Repository.getAuthenticateResult()

            rewardSystem = rewardSystemDeferred.await()
            currentSpentDollars = currentSpentDeferred.await()
            availablePoints = availablePointsDeferred.await()

            // A null result fails a non-null assertion and lands in the catch block. Spent dollars
            // are truncated, so 12.9 becomes 12.
            rewardsHelper = RewardsHelper2(rewardSystem!!, availablePoints!!.availablePoints, currentSpentDollars!!.toInt())

            // LiveData values are set through the main-thread scope because setValue must run on
            // the main thread.
            uiScope.launch {
                _dataFetched.value = true
                this@PlaceOrderViewModel.authenticateV3Result.value = authenticateV3Result!!
            }
        }  catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting data: ${e.localizedMessage}")
        }
    }

    fun submitOrder(email: String) {
        ioScope.launch {
            _submitOrder(email)
        }
    }

    private suspend fun _submitOrder(email: String) {
        try {
            val displayStyle = rewardsHelper.getDisplayStyle(catalogEntry!!)

            // The helper's display style for the chosen catalog entry picks the request type
            // string sent with the order.
            val orderRequestType = when(displayStyle) {
                GiftCardType.Standard -> {
                    "Tango"
                }
                GiftCardType.Custom -> {
                    "Custom"
                }
                GiftCardType.Achievers -> {
                    "Achievers"
                }
            }

            val rewardOrder = RewardOrder(
                    orderRequestType,
                    0,
                    listOf(rewardOrderLine!!)
            )
            val rewardOrderJson = Gson().toJson(rewardOrder)

            // The route is derived from the email and the JSON of this same order object, which is
            // what gets placed next.
            val orderRoute = AuthenticateV3RemoteDataSource.getRoute(email, rewardOrderJson)

            cylaRixServiceKotlin.placeRewardOrder(orderRoute, rewardOrder)

            // Balances are fetched again after placing the order so the helper reflects the points
            // just spent.
            val currentSpentDeferred = GlobalScope.async { cylaRixServiceKotlin.getCurrentSpentDollars() }
            val availablePointsDeferred = GlobalScope.async { cylaRixServiceKotlin.getAvailablePoints() }

            currentSpentDollars = currentSpentDeferred.await()
            availablePoints = availablePointsDeferred.await()

            rewardsHelper.update(availablePoints!!.availablePoints, currentSpentDollars!!.toInt())

            uiScope.launch {
                _orderSubmitted.value = true
            }
        }  catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting data: ${e.localizedMessage}")
        }
    }

    fun getCustomOrderLine(): RewardOrderLine {
        val orderLine = RewardOrderLine()
        orderLine.variable = false
        orderLine.quantity = 1
        orderLine.vendorRewardId = this.catalogEntry!!.brandId
        orderLine.description = this.catalogEntry!!.brandName
        // Only the first reward is used; an empty rewards list throws IndexOutOfBoundsException.
        val reward: Reward = this.catalogEntry!!.rewards[0]
        orderLine.sku = reward.sku
        orderLine.amount = reward.minPrice
        // minPrice is stored in amount, which getOrderLine fills with cents, and is divided by 100
        // before the points ratio: 2500 with dollarsToPoints 10 gives 2500 * 10 / 100 = 250
        // points.
        orderLine.currency = ((reward.minPrice * rewardsHelper.ratio.dollarsToPoints) / 100.0).toInt()
        return orderLine
    }

    fun getOrderLine(rewardData: RewardData): RewardOrderLine {
        val dollarAmount = rewardData.denomination
        val description = if (rewardData.isAcheivers) {
            "Achievers ${rewardsHelper.currencyName}"
        } else {
            "${rewardData.description} $${dollarAmount.toInt()}"
        }
        // Both values truncate: a denomination of 25.0 with dollarsToPoints 100 gives 2500 cents
        // and 2500 points.
        var amountInCents = (dollarAmount * 100).toInt()
        var amountInRewardPoints = (dollarAmount * rewardsHelper.ratio.dollarsToPoints).toInt()

        // Redeem-all takes the point count as given and derives cents from it, rounding rather
        // than truncating: 1234 points with pointsToDollars 0.01 gives 12.34 dollars, or 1234
        // cents.
        if (rewardData.isRedeemAll) {
            amountInRewardPoints = rewardData.redeemAllPoints
            amountInCents = ((amountInRewardPoints * rewardsHelper.ratio.pointsToDollars) * 100).roundToInt()
        }

        val orderLine = RewardOrderLine()
        orderLine.vendorRewardId = this.catalogEntry!!.brandId
        orderLine.variable = this.catalogEntry!!.isVariable
        orderLine.sku = rewardData.sku
        orderLine.description = description
        orderLine.quantity = 1

        orderLine.amount = amountInCents
        orderLine.currency = amountInRewardPoints
        return orderLine
    }

    fun getDataFetched(): LiveData<Boolean> {
        return _dataFetched
    }

    fun getOrderSubmitted(): LiveData<Boolean> {
        return _orderSubmitted
    }

    /**
     * Cancels the shared job so pending loads and submissions stop once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
