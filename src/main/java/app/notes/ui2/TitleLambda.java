/*
 * Composable-body lambda that calls NoteComposables.TextActionButton with an IconFactory, a title,
 * a click callback, a Modifier and a Color2 captured at construction. These are followed by the
 * composer, a changed mask fixed at updateChangedFlags(1) and the captured maxLines. The second
 * invoke argument is only checked to be an Integer.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.notes.ui.NoteComposables;
import graphics.Color2;
import icons.IconFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final IconFactory modifier;
    public final String title;
    public final Function0 onClick;
    public final Modifier textStyle;
    public final Color2 shape;
    /**
     * Passed as the final TextActionButton argument, after the changed mask.
     */
    public final int maxLines;

    public TitleLambda(IconFactory modifier, String title, Function0 onClick, Modifier textStyle,
                Color2 shape, int flags, int maxLines) {
        this.modifier = modifier;
        this.title = title;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.shape = shape;
        this.maxLines = maxLines;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask does not depend on any captured value, so every recomposition passes the same
        // starting flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        IconFactory icon = modifier;
        Color2 shapeColor = this.shape;
        int lines = this.maxLines;
        NoteComposables.TextActionButton(
            icon,
            title,
            onClick,
            textStyle,
            shapeColor,
            composer,
            changed,
            lines
        );
        return Unit.INSTANCE;
    }
}
