/*
 * Holds three composable bodies created once at class load, each wrapped in a BottomSheetState
 * with a fixed integer key and false. lambdaTwo and lambdaThree wrap ComposeLambda kinds 0 and 1.
 */
package app.di;

import app.compose.support.BottomSheetState;

public abstract class ComposableSingletons {
    public static final BottomSheetState lambdaOne = new BottomSheetState(-2099941482, ContentPaddingLayout.INSTANCE.getInstance(), false);
    public static final BottomSheetState lambdaTwo = new BottomSheetState(336860807, ComposeLambda.defaultInstance, false);
    public static final BottomSheetState lambdaThree = new BottomSheetState(-1919997904, ComposeLambda.alternateInstance, false);
}
