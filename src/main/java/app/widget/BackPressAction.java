/*
 * Back or close handler used by WidgetNotePicker. When the Navigator holds more than one screen,
 * it hands the picker to RoutingKt.popIfSameKey; otherwise it finishes the activity.
 */
package app.widget;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import routing.RoutingKt;

public final class BackPressAction implements Function0<Unit> {
    /**
     * Mode 0 also sends the task to the background after popping; any other value only pops.
     */
    public final int mode;
    public final Navigator backStack;
    public final WidgetNotePicker picker;
    public final FragmentActivity activity;

    public BackPressAction(Navigator backStack, WidgetNotePicker widgetNotePicker, FragmentActivity activity, int mode) {
        this.mode = mode;
        this.backStack = backStack;
        this.picker = widgetNotePicker;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                Navigator backStack = this.backStack;
                int size = backStack.getSize();
                Activity activity = this.activity;
                // Example: with three screens, mode 0 pops and calls moveTaskToBack(true); with
                // one screen, it finishes instead. A null activity skips only the activity call,
                // and the pop still happens.
                if (size > 1) {
                    RoutingKt.popIfSameKey(backStack, this.picker);
                    if (activity != null) {
                        activity.moveTaskToBack(true);
                    }
                } else if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                Navigator backStack2 = this.backStack;
                // Same size check as mode 0, without moving the task to the back.
                if (backStack2.getSize() > 1) {
                    RoutingKt.popIfSameKey(backStack2, this.picker);
                } else {
                    Activity activity2 = this.activity;
                    if (activity2 != null) {
                        activity2.finish();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
