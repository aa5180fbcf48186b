/*
 * Mutable Int holder starting at 0. Its toString shows the value and the hash in hex.
 */
package app.compose.support

class IntCell {
    var value: Int = 0

    override fun toString(): String {
        return "IntRef(element = ${this.value})@${hashCode().toString(16)}"
    }
}
