/*
 * Describes plan lengths as a sealed hierarchy: the subclass names the unit and count gives how
 * many units there are, so a when can cover every kind. Lifetime and NoPeriod are singletons with
 * fixed counts of 1 and 0.
 */
package app.subscription

/** A billing period of a plan or of its free trial: a count of one unit. */
sealed class SubscriptionPeriod(val count: Int)

class Days(count: Int) : SubscriptionPeriod(count)

class Weeks(count: Int) : SubscriptionPeriod(count)

class Months(count: Int) : SubscriptionPeriod(count)

class Years(count: Int) : SubscriptionPeriod(count)

/** A one-time purchase, kept for good. */
object Lifetime : SubscriptionPeriod(1)

/** No period: a pricing phase that is absent or can't be read. */
object NoPeriod : SubscriptionPeriod(0)
