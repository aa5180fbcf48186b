/*
 * One ActionCallback that runs one of three actions, chosen by which constructor set mode. Mode 0
 * runs one of two callbacks depending on enabled. Mode 1 dispatches AdLoading and, when enabled,
 * shows a splash interstitial. Mode 2 passes enabled to a Function1 and logs a settings widget
 * click. The shared fields hold different types in each mode, so the casts in invoke rely on mode
 * matching the constructor that was used.
 */
package app.signin;

import android.content.Context;

import analytics.Analytics;

import app.ads.AdLoading;
import app.ads2.DispatchFunction;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.interstitial.InterstitialAds;
import app.placement.AdPlacement;
import app.ui.compose4.ComposeSupportKt;
import app.util.EventParam;
import app.util.FunctionBase;
import app.util.Unit;

public final class ActionLambda implements ActionCallback {
    /**
     * Holds an ActionCallback in mode 0, a DispatchFunction in mode 1 and a Function1 in mode 2.
     */
    public final FunctionBase callback;
    public final boolean enabled;
    /**
     * Holds the fallback ActionCallback in mode 0, a Context in mode 1 and an Analytics in mode 2.
     */
    public final Object context;
    public final int mode;

    public ActionLambda(ActionCallback actionCallback, ActionCallback actionCallback2, boolean z) {
        this.mode = 0;
        this.enabled = z;
        this.callback = actionCallback;
        this.context = actionCallback2;
    }

    public ActionLambda(Context context, DispatchFunction adManager, boolean show) {
        this.mode = 1;
        AdPlacement placement = AdPlacement.INTER_SPLASH;
        this.callback = adManager;
        this.enabled = show;
        this.context = context;
    }

    public ActionLambda(Function1 function1, boolean z, Analytics analytics) {
        this.mode = 2;
        this.callback = function1;
        this.enabled = z;
        this.context = analytics;
    }

    @Override
    public final Object invoke() {
        DispatchFunction params;
        Unit unit;
        switch (this.mode) {
            case 0:
                // When enabled is true the first callback runs; when it is false the second one
                // runs.
                if (this.enabled) {
                    ((ActionCallback) this.callback).invoke();
                } else {
                    ((ActionCallback) this.context).invoke();
                }
                unit = Unit.a;
                break;
            case 1:
                System.currentTimeMillis();
                AdLoading event = AdLoading.INSTANCE;
                params = (DispatchFunction) this.callback;
                // AdLoading is dispatched whether or not the interstitial is shown afterwards.
                params.invoke(event);
                if (this.enabled) {
                    AdPlacement placement = AdPlacement.INTER_SPLASH;
                    InterstitialAds.show((Context) this.context, params, true);
                }
                unit = Unit.a;
                break;
            // Only the third constructor sets a mode other than 0 or 1, so this branch gets a
            // Function1 and an Analytics. The click event is tracked with an empty parameter
            // array, after the callback runs.
            default:
                ((Function1) this.callback).invoke(Boolean.valueOf(this.enabled));
                EventParam[] eventParams = new EventParam[0];
                ComposeSupportKt.trackEvent((Analytics) this.context, "settings_widget_click", eventParams);
                unit = Unit.a;
                break;
        }
        return unit;
    }
}
