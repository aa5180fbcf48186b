/*
 * Replays a SearchHighlightList call with the captured title, item list, enabled flag, colors and
 * key whenever it is invoked with a Composer.
 */
package app.ui3;

import app.util.Unit;
import cards.NoteUtilsKt;
import functions.Function2;
import java.util.ArrayList;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.TextColorState;

public final class ListLambda implements Function2 {
    public final String title;
    public final ArrayList items;
    public final boolean enabled;
    public final TextColorState colors;
    public final long key;

    public ListLambda(String title, ArrayList items, boolean enabled, TextColorState colors, long key, int i) {
        this.title = title;
        this.items = items;
        this.enabled = enabled;
        this.colors = colors;
        this.key = key;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags are always updateChangedFlags(1), independent of p2, which only has to be an
        // Integer for the preceding cast to succeed.
        NoteUtilsKt.SearchHighlightList(this.title, this.items, this.enabled, this.colors, this.key, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
