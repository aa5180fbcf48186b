/*
 * Restarts one of five composables with a stored target and integer, the branch chosen by kind;
 * each call returns Unit. The kind decides how target is cast: 0 to LayoutModifier, 1 to
 * EventHandler, 2 to MainActivity, 3 to BillingPlan, and any other value to
 * WidgetProviderActivity. A target of the wrong type throws ClassCastException only when invoke
 * runs.
 */
package app.di;

import app.ui.compose2.ComposeHelpers;
import app.ui4.WidgetUiUtils;
import app.util.Unit;
import events.EventHandler;
import com.lanvavia.notes.ui.MainActivity;
import com.lanvavia.notes.ui.widget.WidgetProviderActivity;
import runtime.Composer;
import runtime.ComposerUtils;
import modifier.LayoutModifier;
import app.billing.BillingPlan;
import functions.Function2;

public final class CompositionLambdaWrapper implements Function2 {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * Always builds kind 4; the third parameter is not stored.
     */
    public CompositionLambdaWrapper(WidgetProviderActivity target, int arg, int ignored) {
        this.kind = 4;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public Object invoke(Object composerObj, Object intObj) {
        Unit unitInstance = Unit.INSTANCE;

        int arg = this.argument;
        Object targetObj = this.target;
        Composer composer = (Composer) composerObj;
        // The getClass and intValue calls below only dereference this value, so a null throws
        // NullPointerException before any drawing.
        Integer intFlag = (Integer) intObj;

        switch (this.kind) {
            case 0:
                LayoutModifier modifier = (LayoutModifier) targetObj;
                intFlag.getClass();
                // Here the stored integer goes in as the second argument, and the flags are built
                // from the constant 7, not from the stored value.
                ComposeHelpers.HelloText(ComposerUtils.updateChangedFlags(7), arg, composer, modifier);
                return unitInstance;

            case 1:
                intFlag.intValue();
                // Sets bit 0 of the stored value before passing it through updateChangedFlags, so
                // a stored 6 is passed as 7 and a stored 7 stays 7.
                int changed = ComposerUtils.updateChangedFlags(arg | 1);
                EventHandler eventHandler = (EventHandler) targetObj;
                ComposeHelpers.ShowContent(eventHandler, composer, changed);
                return unitInstance;

            case 2:
                intFlag.getClass();
                // Static read whose value is unused.
                boolean active = MainActivity.isActive;
                MainActivity mainActivity = (MainActivity) targetObj;
                int changedA = ComposerUtils.updateChangedFlags(arg | 1);
                mainActivity.ThemedBackground(changedA, composer);
                return unitInstance;

            case 3:
                BillingPlan plan = (BillingPlan) targetObj;
                intFlag.intValue();
                int changedB = ComposerUtils.updateChangedFlags(arg | 1);
                WidgetUiUtils.PlanName(plan, composer, changedB);
                return unitInstance;

            default:
                intFlag.getClass();
                // Static read whose value is unused.
                int widgetId = WidgetProviderActivity.selectedWidgetId;
                int changedD = ComposerUtils.updateChangedFlags(1);
                WidgetProviderActivity widgetActivity = (WidgetProviderActivity) targetObj;
                // The stored integer is passed first, and the flags come from the constant 1.
                widgetActivity.renderScreen(arg, changedD, composer);
                return unitInstance;
        }
    }

    public CompositionLambdaWrapper(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    /**
     * Always builds kind 0 and stores its third parameter, not its second, as the argument.
     */
    public CompositionLambdaWrapper(LayoutModifier target, int ignored, int arg) {
        this.kind = 0;
        this.target = target;
        this.argument = arg;
    }
}
