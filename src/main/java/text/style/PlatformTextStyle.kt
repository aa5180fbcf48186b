/*
 * Pairs an optional span style with an optional paragraph style. Two instances are equal when both
 * parts are equal, and a null part matches only null.
 */
package text.style

class PlatformTextStyle(
    val spanStyle: SpanStyle?,
    val paragraphStyle: ParagraphStyle?
){

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlatformTextStyle) {
            return false
        }
        if (paragraphStyle != other.paragraphStyle) {
            return false
        }
        return if (spanStyle != other.spanStyle) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // A null part hashes as 0, so the hash is 0 when both parts are null. Otherwise it is the
        // span hash times 31 plus the paragraph hash.
        val spanHash = (if (spanStyle != null) spanStyle.hashCode() else 0) * 31
        val paragraphHash = (if (paragraphStyle != null) paragraphStyle.hashCode() else 0)
        return spanHash + paragraphHash
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
