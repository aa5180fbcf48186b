/*
 * Instances serve as hash keys that combine a value, a helper and a tag, where the helper supplies
 * the hash and equivalence test for the value, while helper and tag use their own equality.
 */
package app.coroutine

import feature.FeatureOwner
import media.MediaNavigation

internal class ContextKey(
    @JvmField val value: Any,
    @JvmField val helper: FeatureOwner,
    @JvmField val tag: MediaNavigation,
) {
    override fun hashCode(): Int = (31 * ((31 * helper.hashCode()) + helper.hashOf(value))) + tag.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextKey && helper == other.helper && helper.areEquivalent(value, other.value) && tag == other.tag
    }
}
