/*
 * Holds every argument for one call to EditorScreensKt.NoteDetailContent and replays that call
 * when it is invoked with a Composer, acting as a restartable composable body. The constructor
 * copies its parameters into fields in order. invoke passes them back out in the same order,
 * followed by the Composer and changed flags. Keeping the constructor, the fields and the call
 * aligned is what keeps each flag and callback in its slot.
 */
package app.notes.ui2;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.Instant;

import app.theme.ThemeColors;
import app.recorder.ui.Resources2;
import app.model.NoteType;
import app.locale.LocaleValue;
import app.layout.LayoutModifier;

public final class EditorBarContent implements Function2 {
    public final ThemeColors colors;
    public final Resources2 resources;
    public final List attachments;
    public final List reminders;
    public final Instant createdAt;
    public final NoteType note;
    public final Instant updatedAt;
    public final boolean isLocked;
    public final List tags;
    public final NoteEditorMarker layout;
    public final boolean showHeader;
    public final boolean isReadOnly;
    public final Integer colorIndex;
    public final LocaleValue locale;
    public final LayoutModifier listState;
    public final boolean isPinned;
    public final boolean isArchived;
    public final Function0 onDelete;
    public final Function1 onEdit;
    public final Function1 onShare;
    public final Function1 onRestore;
    public final Function1 onMove;
    public final Function1 onLabel;
    public final Function0 onClose;

    /**
     * Parameters are positional and many share a type: two Instants, three Lists, four booleans
     * and five Function1 callbacks. Any reordering among them still compiles. The final int is not
     * stored.
     */
    public EditorBarContent(ThemeColors themeColors, Resources2 resources2, List list, List list2, Instant instant, NoteType noteType, Instant instant2, boolean z, List list3, NoteEditorMarker noteEditorMarker, boolean z2, boolean z3, Integer num, LocaleValue localeValue, LayoutModifier layoutModifier, boolean z4, boolean z5, Function0 actionCallback, Function1 function1, Function1 function12, Function1 function13Restore, Function1 function13, Function1 function14, Function0 actionCallback3, int i) {
        this.colors = themeColors;
        this.resources = resources2;
        this.attachments = list;
        this.reminders = list2;
        this.createdAt = instant;
        this.note = noteType;
        this.updatedAt = instant2;
        this.isLocked = z;
        this.tags = list3;
        this.layout = noteEditorMarker;
        this.showHeader = z2;
        this.isReadOnly = z3;
        this.colorIndex = num;
        this.locale = localeValue;
        this.listState = layoutModifier;
        this.isPinned = z4;
        this.isArchived = z5;
        this.onDelete = actionCallback;
        this.onEdit = function1;
        this.onShare = function12;
        this.onRestore = function13Restore;
        this.onMove = function13;
        this.onLabel = function14;
        this.onClose = actionCallback3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 65 is binary 1000001, so bits 0 and 6 are set before updateChangedFlags adjusts them for
        // the restarted call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
        NoteEditorMarker noteEditorMarker = this.layout;
        Function1 function1 = this.onLabel;
        Function0 actionCallback = this.onClose;
        // All twenty-four stored values go out in constructor order, with the Composer and the
        // flags appended last.
        EditorScreensKt.NoteDetailContent(this.colors, this.resources, this.attachments, this.reminders, this.createdAt, this.note, this.updatedAt, this.isLocked, this.tags, noteEditorMarker, this.showHeader, this.isReadOnly, this.colorIndex, this.locale, this.listState, this.isPinned, this.isArchived, this.onDelete, this.onEdit, this.onShare, this.onRestore, this.onMove, function1, actionCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
