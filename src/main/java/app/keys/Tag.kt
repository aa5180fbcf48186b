/*
 * Wraps a string as a key. Equality, hash and text all come from the string alone, so Tags with
 * equal strings behave as the same key.
 */
package app.keys

class Tag(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (other is Tag) {
            return this.value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    override fun toString(): String {
        return this.value
    }
}
