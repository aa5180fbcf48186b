/*
 * Holds BottomSheetState values built once in the static initializer, each pairing a fixed integer
 * key with a SettingsLambdaBlocks entry and false.
 */
package app.signin;

import app.compose.support.BottomSheetState;

public abstract class ComposableSingletons {
    public static final BottomSheetState lambda1;
    public static final BottomSheetState lambda2;

    static {
        lambda1 = new BottomSheetState(-1071050201, SettingsLambdaBlocks.FIRST, false);
        SettingsLambdaBlocks mVar = SettingsLambdaBlocks.SECOND;
        new BottomSheetState(-967291802, mVar, false);
        lambda2 = new BottomSheetState(-425328298, SettingsLambdaBlocks.THIRD, false);
    }
}
