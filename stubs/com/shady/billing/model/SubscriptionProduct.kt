// Stand-in for the maker's billing library (com.shady.billing): the plan model the paywall's
// offer text is built from, a period and price with an optional free trial.
package com.shady.billing.model

import app.subscription.NoPeriod
import app.subscription.SubscriptionPeriod

data class SubscriptionProduct(
    val originalOfferPeriod: SubscriptionPeriod,
    val originalOfferPrice: String,
    val freeTrialPeriod: SubscriptionPeriod = NoPeriod,
) {
    val isFreeTrialAvailable: Boolean
        get() = freeTrialPeriod !is NoPeriod
}
