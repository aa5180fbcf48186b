/*
 * One Function2 stands for two composable bodies, chosen by kind. Kind 0 lays out a Scaffold whose
 * content is ComposableSingletons.lambdaOne, and any other kind draws SettingsContent.
 */
package app.di;

import app.compose.support.BottomSheetState;
import app.ui5.SettingsScreens;
import app.util.Unit;
import material3.ScaffoldKt;
import runtime.Composer;
import functions.Function2;

public final class ComposeLambda implements Function2 {
    public static final ComposeLambda alternateInstance = new ComposeLambda(1);
    public static final ComposeLambda defaultInstance = new ComposeLambda(0);
    public final int kind;

    public ComposeLambda(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composerImpl = (Composer) obj;
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports skipping. For example, flags 6 give 6 & 3 = 2, so a
                // skipping composer jumps to the group end, while flags 0 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.getSkipping()) {
                    ScaffoldKt.Scaffold(androidx.compose.foundation.layout.c_2.c, null, null, null, null, 0, 0L, 0L, null, ComposableSingletons.lambdaOne, composerImpl, 805306374, 510);
                    break;
                } else {
                    composerImpl.skipToGroupEnd();
                    break;
                }
            default:
                Composer composerImpl2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl2.getSkipping()) {
                    BottomSheetState unusedLambda = ComposableSingletons.lambdaOne;
                    SettingsScreens.SettingsContent(false, false, composerImpl2, 384);
                    break;
                } else {
                    composerImpl2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
