/*
 * Immutable value holder for three packed colour longs, compared by value.
 */
package app.theme;

public final class MultiTintIconColors {
    public final long accent;
    public final long primary;
    public final long secondary;

    public MultiTintIconColors(long accent, long primary, long secondary) {
        this.accent = accent;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiTintIconColors)) {
            return false;
        }
        MultiTintIconColors that = (MultiTintIconColors) other;
        return this.accent == that.accent && this.primary == that.primary && this.secondary == that.secondary;
    }

    @Override
    public final int hashCode() {
        // Computes (hash(accent) * 31 + hash(primary)) * 31 + hash(secondary), which fits equals
        // so equal instances hash equally; for example, all three values 0 give 0.
        int h = Long.hashCode(accent);
        int hash = (h * 31 + Long.hashCode(primary)) * 31;
        return Long.hashCode(secondary) + hash;
    }

    @Override
    public final String toString() {
        // Long.toHexString prints each packed value as unsigned hex without leading zeros.
        return "MultiTintIconColors(accent=" + Long.toHexString(accent) + ", primary=" + Long.toHexString(primary) + ", secondary=" + Long.toHexString(secondary) + ")";
    }
}
