package app.widget;

import android.app.Activity;

import androidx.fragment.app.G_2;

import app.util.Unit;

import navigation.BackStack;

import functions.ActionCallback;

import xa.BaseDecoder;

/**
 * Back handling for the note picker. Mode 0 also sends the task to the background after popping.
 * Mode 1 only pops.
 */
public final class BackPressAction implements ActionCallback {
    public final int mode;
    public final BackStack backStack;
    public final WidgetNotePicker picker;
    public final G_2 activity;

    public BackPressAction(BackStack backStack, WidgetNotePicker widgetNotePicker, G_2 activity, int mode) {
        this.mode = mode;
        this.backStack = backStack;
        this.picker = widgetNotePicker;
        this.activity = activity;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BackStack backStack = this.backStack;
                int size = backStack.size();
                Activity activity = this.activity;
                // With more than one entry, the picker is popped. A single entry means there is
                // nothing beneath it, so the activity finishes instead.
                if (size > 1) {
                    BaseDecoder.popIfSameKey(backStack, this.picker);
                    // A null activity only skips the activity call; the pop still happens.
                    if (activity != null) {
                        // With true, the whole task moves back even when this activity is not the
                        // task's root.
                        activity.moveTaskToBack(true);
                    }
                } else if (activity != null) {
                    activity.finish();
                }
                return Unit.instance;
            default:
                BackStack backStack2 = this.backStack;
                // Same rule as mode 0, but the task stays in the foreground after the pop.
                if (backStack2.size() > 1) {
                    BaseDecoder.popIfSameKey(backStack2, this.picker);
                } else {
                    Activity activity2 = this.activity;
                    if (activity2 != null) {
                        activity2.finish();
                    }
                }
                return Unit.instance;
        }
    }
}
