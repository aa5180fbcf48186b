/*
 * Replays one call to EditorScreensKt.ReminderChip when invoked with a Composer, passing the
 * stored timestamp, the two flags, the modifier, the dismiss callback and two long times in
 * constructor order.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.Instant;

import androidx.compose.ui.Modifier;

public final class EditorSectionContent implements Function2 {
    public final Instant timestamp;
    public final boolean showBanner;
    public final Modifier listState;
    public final Function0 onDismiss;
    public final boolean isEditable;
    public final long startTime;
    public final long endTime;

    /**
     * Both booleans and both longs must keep their positions, since a swap within a pair still
     * compiles; the trailing int is not stored.
     */
    public EditorSectionContent(Instant instant, boolean z, Modifier layoutModifier, Function0 actionCallback, boolean z2, long j, long j2, int i) {
        this.timestamp = instant;
        this.showBanner = z;
        this.listState = layoutModifier;
        this.onDismiss = actionCallback;
        this.isEditable = z2;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 385 is binary 110000001, so bits 0, 7 and 8 are set before updateChangedFlags adjusts
        // them for the restarted call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        long j = this.startTime;
        long j2 = this.endTime;
        EditorScreensKt.ReminderChip(this.timestamp, this.showBanner, this.listState, this.onDismiss, this.isEditable, j, j2, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
