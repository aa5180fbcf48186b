/*
 * Value type for a plan's free-trial flag, formatted price and full text.
 */
package app.billing

data class BillingPlan(
    val hasFreeTrial: Boolean,
    val formattedPrice: String,
    val fullText: String
) {
    companion object {
        val Empty = BillingPlan(false, "", "")
    }
}
