/*
 * Pairs a Tag with a value. Equality needs both parts to match, and the hash is the tag string's
 * hash plus the value's hash.
 */
package app.keys

/**
 * A key together with its value.
 */
class KeyValue(val key: Tag, val value: Any) {
    override fun equals(other: Any?): Boolean =
        other is KeyValue && key == other.key && value == other.value

    override fun hashCode() = key.value.hashCode() + value.hashCode()
    override fun toString() = "(${key.value}, $value)"
}
