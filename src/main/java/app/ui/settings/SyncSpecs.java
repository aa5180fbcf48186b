/*
 * Two shared BottomSheetState values, created once at class load. Each pairs a fixed integer with
 * one SettingsSlotLambda content constant and false.
 */
package app.ui.settings;

import app.compose.support.BottomSheetState;

public abstract class SyncSpecs {

    public static final BottomSheetState firstSpec;
    public static final BottomSheetState secondSpec;

    static {
        SettingsSlotLambda settingsSlotLambda = SettingsSlotLambda.BLANK_CONTENT;
        firstSpec = new BottomSheetState(-1513424839, settingsSlotLambda, false);
        SettingsSlotLambda settingsSlotLambda2 = SettingsSlotLambda.OPTION_CONTENT;
        secondSpec = new BottomSheetState(2108382175, settingsSlotLambda2, false);
    }
}
