/*
 * Exposes an enum's constant array as a read-only, serializable list, using each constant's
 * ordinal for constant-time membership and index lookups.
 */
package app.enums

import java.io.Serializable

internal class EnumEntries<E : Enum<E>>(
    private val entries: Array<E>,
) : AbstractList<E>(),
    EnumEntryList<E>,
    Serializable {
    override val size: Int
        get() = entries.size

    override fun get(
        index: Int,
    ): E {
        val size = entries.size

        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        return entries[index]
    }

    // An entry is contained only if it sits at its own ordinal.
    override fun contains(
        element: E,
    ): Boolean {
        val ordinal = element.ordinal

        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(
        element: E,
    ): Int {
        val ordinal = element.ordinal

        // An ordinal outside the array, or one holding a different constant, yields -1.
        if (entries.getOrNull(ordinal) === element) {
            return ordinal
        }

        return -1
    }

    /**
     * Each constant appears once, so the last index equals the first.
     */
    override fun lastIndexOf(
        element: E,
    ): Int = indexOf(element)
}
