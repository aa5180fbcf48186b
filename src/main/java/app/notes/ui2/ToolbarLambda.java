/*
 * Composable-body lambda that calls NoteComposables.FormatButton with an IconFactory, a String, an
 * enabled flag, a click callback and an alpha value captured at construction, plus the composer
 * and a constant changed mask. The second invoke argument is cast to Integer to check its type and
 * then dropped.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.notes.ui.NoteComposables;
import icons.IconFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final IconFactory label;
    public final String tint;
    public final boolean enabled;
    public final Function0 onClick;
    public final float alpha;

    public ToolbarLambda(IconFactory label, String tint, boolean enabled, Function0 onClick, float alpha, int flags) {
        this.label = label;
        this.tint = tint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.alpha = alpha;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask argument is a fixed constant, so it never reflects the captured values or the
        // incoming changed argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        // The locals shadow the fields under shifted names: the local label holds the tint field.
        // The arguments to FormatButton follow the field order.
        IconFactory mode = label;
        String label = tint;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        float alpha = this.alpha;
        NoteComposables.FormatButton(
            mode,
            label,
            enabled,
            onClick,
            alpha,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}
