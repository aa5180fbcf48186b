/*
 * A pair of Room converters between Instant and an epoch-millisecond Long.
 */
package converter

import kotlinx.datetime.Instant

/**
 * Room type converter: an Instant is stored as epoch milliseconds, null as SQL NULL.
 */
class InstantConverter {
    companion object {
        /**
         * Precision below a millisecond is dropped, so an Instant read back can differ slightly
         * from the one stored.
         */
        @JvmStatic
        fun toEpochMillis(instant: Instant?): Long? = instant?.toEpochMilliseconds()

        @JvmStatic
        fun toInstant(millis: Long?): Instant? = millis?.let { Instant.fromEpochMilliseconds(it) }
    }
}
