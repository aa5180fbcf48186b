/*
 * Provides two shared Function2 singletons told apart by variant. Variant 0 makes no UI call of
 * its own; every other variant calls AppUiHelpers.LoadingIndicator with 0 unless the skip
 * condition holds.
 */
package app.drawing.banner;

import app.ui.util.AppUiHelpers;
import g0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public static final ToolbarLambda firstLambda = new ToolbarLambda(0);
    public static final ToolbarLambda secondLambda = new ToolbarLambda(1);
    public final int variant;


    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.variant) {
            case 0:
                o_2 composer = (o_2) obj;
                // Nothing changed and the group can be skipped
                if ((((Number) changed).intValue() & 3) == 2 && composer.y()) {
                    composer.O();
                }
                return Unit.INSTANCE;
            // secondLambda lands here, as would any non-zero variant passed to the public
            // constructor.
            default:
                o_2 composer2 = (o_2) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.y()) {
                    composer2.O();
                } else {
                    AppUiHelpers.LoadingIndicator(0, composer2);
                }
                return Unit.INSTANCE;
        }
    }

    public ToolbarLambda(int variant) {
        this.variant = variant;

    }

}
