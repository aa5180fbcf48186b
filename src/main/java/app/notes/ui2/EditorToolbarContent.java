/*
 * Holds the fifteen arguments of EditorScreensKt.NoteBottomBar and redraws the bar with them when
 * invoked, appending the Composer and fixed changed flags. invoke uses only its first argument,
 * the Composer. The constructor, the fields and the call all share one order, and that shared
 * order is what routes each value to its parameter.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.ColorCategory;
import app.model.NoteType;
import app.recorder.ui.ResourceHelper;
import app.compose.support.BottomSheetState;
import app.calendar.CalendarState;

public final class EditorToolbarContent implements Function2 {
    public final CalendarState editorState;
    public final boolean isNew;
    public final boolean hasChanges;
    public final boolean isSaving;
    public final ResourceHelper resources;
    public final NoteType note;
    public final ColorCategory mediaInfo;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDiscard;
    public final long delayMillis;
    public final long timeoutMillis;
    public final long lastModified;
    public final boolean isDirty;
    public final BottomSheetState bottomSheet;

    /**
     * Three booleans, three Function0 callbacks and three longs each sit in a row. Swapping two of
     * a kind compiles and quietly changes behaviour. The final int is not kept.
     */
    public EditorToolbarContent(CalendarState calendarState, boolean z, boolean z2, boolean z3, ResourceHelper resourceHelper, NoteType noteType, ColorCategory colorCategory, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, long j, long j2, long j3, boolean z4, BottomSheetState bottomSheetState, int i) {
        this.editorState = calendarState;
        this.isNew = z;
        this.hasChanges = z2;
        this.isSaving = z3;
        this.resources = resourceHelper;
        this.note = noteType;
        this.mediaInfo = colorCategory;
        this.onSave = actionCallback;
        this.onCancel = actionCallback2;
        this.onDiscard = actionCallback3;
        this.delayMillis = j;
        this.timeoutMillis = j2;
        this.lastModified = j3;
        this.isDirty = z4;
        this.bottomSheet = bottomSheetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 32769 is 2^15 + 1, so bits 0 and 15 are set before updateChangedFlags adjusts them for
        // the restarted call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(32769);
        BottomSheetState bottomSheetState = this.bottomSheet;
        EditorScreensKt.NoteBottomBar(this.editorState, this.isNew, this.hasChanges, this.isSaving, this.resources, this.note, this.mediaInfo, this.onSave, this.onCancel, this.onDiscard, this.delayMillis, this.timeoutMillis, this.lastModified, this.isDirty, bottomSheetState, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
