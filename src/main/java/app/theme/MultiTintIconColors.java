package app.theme;

import z0.q_2;

/**
 * Three color values for a tinted icon, compared and printed field by field.
 */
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
        // Each field goes through q_2.c rather than ==, so equality follows that comparison.
        return q_2.c(this.accent, that.accent) && q_2.c(this.primary, that.primary) && q_2.c(this.secondary, that.secondary);
    }

    @Override
    public final int hashCode() {
        int result = q_2.j;
        int h = Long.hashCode(accent);
        int hash = k2.a_2.c(h * 31, 31, primary);
        // Hash is folded in accent, primary, secondary order; any new field must be added here, in
        // equals and in toString together.
        return Long.hashCode(secondary) + hash;
    }

    @Override
    public final String toString() {
        String sAccent = q_2.i(accent);
        String sPrimary = q_2.i(primary);
        String sSecondary = q_2.i(secondary);
        StringBuilder builder = M2.a_2.i("MultiTintIconColors(accent=", sAccent, ", primary=", sPrimary, ", secondary=");
        return com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.q(builder, sSecondary, ")");
    }
}
