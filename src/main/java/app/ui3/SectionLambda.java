/*
 * Captures a complete NotesGridKt.NotesList call, namely item list, click and long-click handlers,
 * Modifier, ViewType, enabled flag, headers, label and icon function, and replays it with a
 * Composer. Only the changed flags are adjusted on the way; every other value passes through as
 * captured.
 */
package app.ui3;

import app.model.ViewType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import xa.NotesGridKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SectionLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * Named state, but it is the ViewType forwarded as the fourth argument of NotesList.
     */
    public final ViewType state;
    public final boolean enabled;
    public final List headers;
    public final String label;
    public final Function1 onLongClick;
    public final Function1 icon;
    public final int changedFlags;
    public final int defaultFlags;

    public SectionLambda(List items, Function1 onItemClick, Modifier modifier, ViewType state, boolean enabled, List headers, String label, Function1 onLongClick, Function1 icon, int changedFlags, int defaultFlags) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.headers = headers;
        this.label = label;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the Composer and p2 an Integer, whose value is ignored.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs in the lowest bit, e.g. 2 becomes 3, before Compose's updateChangedFlags;
        // defaultFlags is forwarded separately.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NotesGridKt.NotesList(this.items, this.onItemClick, this.modifier, this.state, this.enabled, this.headers, this.label, this.onLongClick, this.icon, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
