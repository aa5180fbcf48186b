/*
 * Drives the paywall's purchase of one subscription product through Play Billing. Construction
 * connects the client, and a successful setup triggers the product query. Its result lands in
 * productDetails, which the state flow maps into the offer text the paywall shows. launchPurchase
 * reads the same stored details, so it can only start a flow after the query has answered.
 * onPurchasesUpdated receives results of that flow, acknowledges new purchases, sets the premium
 * flag and calls back the owner.
 */
package app.billing

import android.app.Activity
import android.preference.PreferenceManager
import app.subscription.Days
import app.subscription.Lifetime
import app.subscription.Months
import app.subscription.NoPeriod
import app.subscription.SubscriptionPeriod
import app.subscription.Weeks
import app.subscription.Years
import billing.PaywallScreen
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.shady.billing.model.SubscriptionProduct
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The paywall's Play Billing client: the premium plan's product details as offer text, the purchase
 * flow, and the premium flag (is_subscribe) once Play reports the plan bought, then [onPurchased].
 * Without a store (no Play Store to bind to) setup fails, no details come and nothing is bought.
 */
class BillingController(val context: Activity, private val onPurchased: () -> Unit) : PurchasesUpdatedListener {

    /**
     * Null until the details query returns; the first product in the reply replaces it, and an
     * empty reply sets it back to null.
     */
    private val productDetails = MutableStateFlow<ProductDetails?>(null)

    /**
     * Purchase results arrive at this object's onPurchasesUpdated, and pending purchases are
     * enabled for one-time products.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** The offer text, from the default plan while there are no product details. */
    val state: Flow<BillingPlan?> = productDetails.map { offerText(it) }

    /**
     * Connection starts in the constructor, and the product query runs only after an OK setup, so
     * state shows the default offer until then; a disconnection is only logged.
     */
    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Timber.tag(TAG).d("onBillingSetupFinished: " + result.responseCode + " " + result.debugMessage)
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.tag(TAG).d("onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Asks for the subscription PRODUCT_ID; the reply's response code is not checked, and the
     * first returned details, or null, become productDetails, which makes state emit again.
     */
    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { _, details ->
            productDetails.value = details.firstOrNull()
        }
    }

    // DispatchingAction kind 25's lines, without the library's inlined launchBillingFlow.
    fun launchPurchase(activity: Activity) {
        val details = productDetails.value
        // Without product details the purchase is only logged, and no flow is launched.
        if (details == null) {
            Timber.e("launchFlow, Could not find product details.")
            return
        }
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // For subscriptions the offer token is the first offer's, or empty when there is none.
        if (details.productType == BillingClient.ProductType.SUBS) {
            paramsBuilder.setOfferToken(details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        // A client that is not ready is only logged; the launch is still attempted and its
        // response is logged below.
        if (!billingClient.isReady) {
            Timber.tag(TAG).e("launchBillingFlow: BillingClient is not ready")
        }
        // The outcome is only logged.
        val result = billingClient.launchBillingFlow(activity, flowParams)
        Timber.tag(TAG).d("launchBillingFlow: BillingResponse " + result.responseCode + " " + result.debugMessage)
    }

    /**
     * A non-OK result or a null list changes nothing. Each PURCHASED entry is acknowledged when
     * needed, then the premium flag is written, the paywall marked shown and onPurchased called.
     * Pending entries are skipped, and two purchased entries call onPurchased twice.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            return
        }
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // Play refunds a purchase that is not acknowledged.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // Acknowledgement is asynchronous; the premium flag below is written without
                // waiting for it, and its outcome is only logged.
                billingClient.acknowledgePurchase(params) { ack ->
                    Timber.tag(TAG).d("acknowledgePurchase: " + ack.responseCode)
                }
            }
            @Suppress("DEPRECATION")
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_subscribe", true).apply()
            PaywallScreen.setShown(true)
            onPurchased()
        }
    }

    // SuspendDispatcher kind 15's lines (SuspendDispatcher.kt stays out of the build).
    private fun offerText(purchase: ProductDetails?): BillingPlan {
        // Shown when no product details are available.
        var subscriptionProduct = SubscriptionProduct(Years(1), "\$20", Days(7))
        if (purchase != null) {
            // An "inapp" product is shown as Lifetime with no trial. A missing one-time
            // offer gives an empty price.
            val product = if (purchase.productType == "inapp") {
                SubscriptionProduct(
                    Lifetime,
                    purchase.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                )
            } else {
                // Only the first subscription offer is used. With no offer, the default
                // product stays.
                val offer = purchase.subscriptionOfferDetails?.getOrNull(0)
                if (offer != null) {
                    val phases = offer.pricingPhases.pricingPhaseList
                    // The trial is the first zero-price phase and the paid period is the
                    // first non-zero phase.
                    val trialPhase = phases.firstOrNull { it?.priceAmountMicros == 0L }
                    // For phases priced 0 and 4,990,000 micros with periods P1W and P1M, the trial
                    // becomes Weeks(1) and the period Months(1); with no zero-price phase the
                    // trial is NoPeriod.
                    val paidPhase = phases.firstOrNull { it?.priceAmountMicros != 0L }
                    val freeTrialPeriod = toSubscriptionPeriod(trialPhase)
                    val period = toSubscriptionPeriod(paidPhase)
                    // If every phase is free, paidPhase is null, so the price is empty and the
                    // period is NoPeriod.
                    SubscriptionProduct(period, paidPhase?.formattedPrice ?: "", freeTrialPeriod)
                } else {
                    null
                }
            }
            if (product != null) {
                subscriptionProduct = product
            }
        }
        // Lifetime text is built from the price alone. Period and trial are not used.
        val isLifetime = subscriptionProduct.originalOfferPeriod is Lifetime
        return if (isLifetime) {
            val originalOfferPrice = subscriptionProduct.originalOfferPrice
            // The lifetime plan is built with false as its trial flag.
            val string = context.getString(2131820636, subscriptionProduct.originalOfferPrice)
            BillingPlan(false, originalOfferPrice, string)
        } else {
            val originalOfferPeriod = subscriptionProduct.originalOfferPeriod
            // count drives both the resource choice and the printed number: Months(1) takes the
            // resource for a single unit and prints no number, while Months(3) takes the one for
            // counts above 1 and prints "3 ".
            val count = originalOfferPeriod.count
            val originalOfferPrice = subscriptionProduct.originalOfferPrice
            // The plural resource is chosen when count is above 1.
            val unitRes: Int? = when (originalOfferPeriod) {
                is Days -> if (count > 1) 2131820705 else 2131820704
                is Weeks -> if (count > 1) 2131821288 else 2131821287
                is Months -> if (count > 1) 2131820956 else 2131820955
                is Years -> if (count > 1) 2131821305 else 2131821304
                else -> null
            }
            // Price per period, e.g. "price/2 units"; empty when it can't be built.
            val priceText = runCatching {
                val builder = StringBuilder()
                builder.append("$originalOfferPrice/")
                // With count 1 no number is written, so Years(1) at "$20" gives "$20/" followed by
                // the lowercased unit.
                if (count > 1) {
                    builder.append("$count ")
                }
                // An unknown period leaves unitRes null. The !! then throws inside
                // runCatching, so priceText falls back to "". With price "$20" and count
                // 2, the text becomes "$20/2 " plus the lowercased unit.
                val string = context.getString(unitRes!!)
                // Locale.ROOT keeps the lowercasing independent of the device locale.
                builder.append(string.lowercase(Locale.ROOT)).toString()
            }.getOrDefault("")
            val freeTrialPeriod = subscriptionProduct.freeTrialPeriod
            // Uses the same resource pairs as the paid period, chosen by the trial's own count;
            // any period type not listed gives null.
            val trialUnitRes: Int? = when (freeTrialPeriod) {
                is Days -> if (freeTrialPeriod.count > 1) 2131820705 else 2131820704
                is Weeks -> if (freeTrialPeriod.count > 1) 2131821288 else 2131821287
                is Months -> if (freeTrialPeriod.count > 1) 2131820956 else 2131820955
                is Years -> if (freeTrialPeriod.count > 1) 2131821305 else 2131821304
                else -> null
            }
            // The result is the count, a space and the unit, for example "7 " plus the day
            // unit. The unit is not lowercased here. An unknown trial period gives "".
            val trialText = runCatching {
                val trialCount = freeTrialPeriod.count
                "$trialCount " + context.getString(trialUnitRes!!)
            }.getOrDefault("")
            // The trial template takes both trial and price text. The other template takes
            // only the price.
            val string = if (subscriptionProduct.isFreeTrialAvailable) {
                // The template is chosen by isFreeTrialAvailable, not by trialText, so an empty
                // trialText can still be passed into the trial template.
                context.getString(2131820635, trialText, priceText)
            } else {
                context.getString(2131820637, priceText)
            }
            // The plan keeps the raw offer price beside the finished sentence, and its trial flag
            // matches the template that was chosen.
            BillingPlan(
                subscriptionProduct.isFreeTrialAvailable,
                subscriptionProduct.originalOfferPrice,
                string
            )
        }
    }

    companion object {
        private const val TAG = "BillingManager"

        /** The premium plan's product id in the store. */
        const val PRODUCT_ID = "premium"
    }
}

/** A pricing phase's ISO 8601 billing period (P7D, P1W, P1M, P1Y); [NoPeriod] when there is none. */
fun toSubscriptionPeriod(phase: ProductDetails.PricingPhase?): SubscriptionPeriod {
    // matchEntire needs the whole string to fit, so a combined period such as P1Y6M, or a missing
    // phase, returns NoPeriod.
    val match = phase?.let { Regex("P(\\d+)([DWMY])").matchEntire(it.billingPeriod) } ?: return NoPeriod
    val count = match.groupValues[1].toInt()
    // The regex admits only D, W, M or Y, so else always means Y; P3M, for example, gives
    // Months(3).
    return when (match.groupValues[2]) {
        "D" -> Days(count)
        "W" -> Weeks(count)
        "M" -> Months(count)
        else -> Years(count)
    }
}
