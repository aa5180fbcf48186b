/*
 * Runs one of two deferred actions: showing a toast, or deciding whether to show, report on or
 * load an app-open ad. The constructor only stores its three values, and all casting and work
 * happen in run.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import ads.appopen.AppOpenShowCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import adconfig.AdConfig;
import ads.appopen.AppOpenAdManager;
import logging.AdLogger;

/**
 * Dispatches on taskId. The types of target and argument depend on the id, and a mismatch fails
 * with ClassCastException only when run.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Ids other than 1 and 12 match no case, so run does nothing for them.
        switch (this.taskId) {
            case 1:
                Context context = (Context) this.target;
                // String.valueOf turns a null text into the literal "null" instead of failing.
                String toastText = (String) this.argument;
                try {
                    // Length 0 is Toast.LENGTH_SHORT. Any Throwable goes to ResultKt.createFailure
                    // instead of propagating.
                    Toast.makeText(context, String.valueOf(toastText), 0).show();
                    return;
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                    return;
                }
            case 12:
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                String adKey = manager.getConfigKey();
                Application application = manager.getApplication();
                AdLogger adLogger = manager.getLogger();
                // The ad is shown only when config allows it, an ad is loaded, the manager reports
                // no ad activity showing, and an activity was given. For example, an enabled key
                // with a loaded ad but a null activity falls through to the logging branch.
                boolean adEnabled = AdConfig.shouldShowAd(application, adKey, adLogger);
                Activity activity = (Activity) this.argument;
                if (adEnabled) {
                    AppOpenAd appOpenAd = manager.getLoadedAd();
                    if (appOpenAd != null && !manager.getShowingAdActivity() && activity != null) {
                        if (appOpenAd != null) {
                            appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(manager));
                        }
                        // The ad is fetched again before show, so show uses whatever getLoadedAd
                        // returns at that moment.
                        AppOpenAd currentAd = manager.getLoadedAd();
                        if (currentAd != null) {
                            currentAd.show(activity);
                        }
                        return;
                    }
                }
                // A loaded ad that could not be shown is reported with each condition, and no new
                // load starts. Only when nothing is loaded does loadAd run.
                if (manager.getLoadedAd() != null) {
                    String reason = "Cannot Show AD, \nisAdEnable: " + AdConfig.shouldShowAd(application, manager.getConfigKey(), adLogger) + ", isAdAvailable: " + (manager.getLoadedAd() != null) + ", \nisShowingAd: " + manager.getShowingAdActivity() + ", isCurrentActivityNull: " + (activity == null);
                    adLogger.error(reason, null);
                    return;
                }
                manager.loadAd();
                return;
        }
    }
}
