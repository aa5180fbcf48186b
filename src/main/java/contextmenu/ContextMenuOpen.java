/*
 * Open context menu state carrying a packed offset, with equality through Offset.areEqual and a
 * text form of Open(offset=...).
 */
package contextmenu;

import diagnostics.Diagnostics;

import offsets.Offset;

public final class ContextMenuOpen extends ContextMenuState {
    public final long offset;

    public ContextMenuOpen(long offset) {
        this.offset = offset;
        // Offsets that pass the check return at once; an offset matching the unspecified pattern
        // is still stored but reported through Diagnostics, so construction does not throw.
        if ((offset & 0x7fffffff7fffffffL) != 9205357640488583168L) {
            return;
        }
        Diagnostics.reportError("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContextMenuOpen)) {
            return false;
        }
        long other = ((ContextMenuOpen) obj).offset;
        return Offset.areEqual(this.offset, other);
    }

    @Override
    public final int hashCode() {
        // The hash uses the offset's raw bits through Long.hashCode.
        long value = this.offset;
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        String text = Offset.toText(this.offset);
        return "Open(offset=" + text + ")";
    }
}
