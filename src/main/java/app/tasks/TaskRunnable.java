package app.tasks;

import G5.r_2;

import Ga.l;

import H4.t_2;
import H4.u_2;

import Oa.e_2;
import Oa.f_2;

import S2.M_2;

import a6.n_2;
import a6.o_2;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.webkit.WebView;
import android.widget.Toast;

import ads.appopen.AppOpenShowCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vungle.ads.internal.load.d_2$a;

import g6.p_2;

import app.util.C_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import l3.j_2;

import p.d1_2;

import t.k_2;

import app.state.FlowState;
import app.ui.compose3.ComposeHelpers;
import ads.appopen.AppOpenAdManager;

/**
 * Dispatches on taskId. The types of target and argument depend on the id, and a mismatch fails
 * with ClassCastException only when run. Ids not listed fall to the default branch.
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

    public TaskRunnable(p_2 crashlyticsTask, Throwable throwable) {
        this.taskId = 20;
        Map map = Collections.EMPTY_MAP;
        this.target = crashlyticsTask;
        this.argument = throwable;
    }

    /**
     * Fixes the id to 25. The index is not stored.
     */
    public TaskRunnable(t.h_2 promptCallback, int index, CharSequence charSequence) {
        this.taskId = 25;
        this.target = promptCallback;
        this.argument = charSequence;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                HashMap map = (HashMap) this.argument;
                MapConsumer.accept((MapConsumer) this.target, map);
                return;
            case 1:
                Context context = (Context) this.target;
                String toastText = (String) this.argument;
                try {
                    // Length 0 is Toast.LENGTH_SHORT. Any Throwable goes to g1.d_2.B instead of
                    // propagating.
                    Toast.makeText(context, String.valueOf(toastText), 0).show();
                    return;
                } catch (Throwable th) {
                    g1.d_2.B(th);
                    return;
                }
            case 2:
                H1.b_2 fontCallback = (H1.b_2) this.target;
                Typeface typeface = (Typeface) this.argument;
                fontCallback.i(typeface);
                return;
            case 3:
                String text = (String) this.argument;
                H9.a_2.a((H9.a_2) this.target, text);
                return;
            case 4:
                l continuation = (l) this.target;
                continuation.E((Ha.d_2) this.argument);
                return;
            case 5:
                int ignoredJobField = JobInfoSchedulerService.a;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                // Passing false tells the scheduler not to reschedule the job.
                jobInfoSchedulerService.jobFinished((JobParameters) this.argument, false);
                return;
            case 6:
                e_2 owner = (e_2) ((f_2) this.target);
                Oa.b_2 value = (Oa.b_2) this.argument;
                owner.g(value, C_2.a);
                return;
            case 7:
                M_2 completion = (M_2) this.argument;
                // The completion call sits in finally, so it runs even when the wrapped task
                // throws.
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    completion.a();
                }
            case 8:
                o_2 optionalProvider = (o_2) this.target;
                z6.b_2 provider = (z6.b_2) this.argument;
                // A second call throws, because b no longer holds o_2.d after the first.
                if (optionalProvider.b != o_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                z6.a_2 handler;
                // The handler is taken and cleared under the lock, then called outside it with the
                // new provider.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                handler.a(provider);
                return;
            case 9:
                n_2 lazySet = (n_2) this.target;
                z6.b_2 lazyProvider = (z6.b_2) this.argument;
                synchronized (lazySet) {
                    // While b is null, providers are queued in a. Afterwards, each one is resolved
                    // at once with get() and added to b.
                    if (lazySet.b == null) {
                        lazySet.a.add(lazyProvider);
                    } else {
                        lazySet.b.add(lazyProvider.get());
                    }
                }
                return;
            case 10:
                b6.a_2 threadFactory = (b6.a_2) this.target;
                // Priority and StrictMode policy are applied to the running thread before the
                // wrapped runnable. A null policy leaves the thread's current one in place.
                android.os.Process.setThreadPriority(threadFactory.c);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 11:
                Callable callable = (Callable) this.target;
                b6.h_2 completionSource = (b6.h_2) ((j_2) this.argument).b;
                try {
                    // A result or any Exception completes the source. Errors are not caught and
                    // propagate.
                    completionSource.i(callable.call());
                    return;
                } catch (Exception exception) {
                    completionSource.j(exception);
                    return;
                }
            case 12:
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                String adKey = manager.adKey;
                Application application = manager.application;
                r_2 adLogger = manager.logger;
                boolean adEnabled = ComposeHelpers.isAdEnabled(application, adKey, adLogger);
                Activity activity = (Activity) this.argument;
                // Shows only when ads are enabled, an ad is loaded, none is showing and the
                // activity is non-null. The callback is set before show.
                if (adEnabled) {
                    AppOpenAd appOpenAd = manager.appOpenAd;
                    if (appOpenAd != null && !manager.isShowingAd && activity != null) {
                        if (appOpenAd != null) {
                            appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(manager));
                        }
                        AppOpenAd currentAd = manager.appOpenAd;
                        if (currentAd != null) {
                            currentAd.show(activity);
                        }
                        return;
                    }
                }
                // If an ad is held but cannot be shown, the reason is logged and nothing is
                // reloaded. With no ad held, a new one is loaded.
                if (manager.appOpenAd != null) {
                    String reason = "Cannot Show AD, \nisAdEnable: " + ComposeHelpers.isAdEnabled(application, manager.adKey, adLogger) + ", isAdAvailable: " + (manager.appOpenAd != null) + ", \nisShowingAd: " + manager.isShowingAd + ", isCurrentActivityNull: " + (activity == null);
                    adLogger.b(reason, null);
                    return;
                }
                manager.loadAd();
                return;
            case 13:
                d_2$a.a((com.vungle.ads.internal.load.d_2) this.target, (Throwable) this.argument);
                return;
            case 14:
                com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) this.target, (S1.a_2) this.argument);
                return;
            case 15:
                com.vungle.ads.internal.ui.d_2.a((com.vungle.ads.internal.ui.d_2) this.target, (WebView) this.argument);
                return;
            case 16:
                va.e_2 function2 = (va.e_2) this.argument;
                String name2 = (String) this.target;
                com.vungle.ads.internal.util.h_2.b(name2, function2);
                return;
            case 17:
                va.c_2 function1 = (va.c_2) this.argument;
                String name1 = (String) this.target;
                com.vungle.ads.internal.util.h_2.a(name1, function1);
                return;
            case 18:
                e.l._access$addObserverForBackInvoker((e.l) this.target, (e.C_2) this.argument);
                return;
            case 19:
                Boolean bool = Boolean.FALSE;
                String key = (String) this.argument;
                ((g6.l) this.target).c(key, bool);
                return;
            case 20:
                g6.l crashlyticsController = ((p_2) this.target).g;
                Throwable throwable = (Throwable) this.argument;
                Thread thread = Thread.currentThread();
                crashlyticsController.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                g6.r_2 exceptionHandler = crashlyticsController.n;
                // The non-fatal event is dropped entirely while the handler's flag is set.
                if (exceptionHandler == null || !exceptionHandler.e.get()) {
                    // Whole seconds, e.g. 12345678 ms becomes 12345.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = crashlyticsController.e();
                    // With no open session, only a warning is logged and the event is lost.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    i6.c_2 eventMetadata = new i6.c_2(sessionId, timestampSeconds, Collections.EMPTY_MAP);
                    d1_2 reportingCoordinator = crashlyticsController.m;
                    reportingCoordinator.getClass();
                    // Level 2 is Log.VERBOSE.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".concat(sessionId), null);
                    }
                    reportingCoordinator.f(throwable, thread, "error", eventMetadata, false);
                    return;
                }
                return;
            case 21:
                m6.c_2 entry = (m6.c_2) this.target;
                String entryKey = (String) entry.a;
                List list = (List) this.argument;
                i6.h_2 listReceiver = (i6.h_2) entry.b;
                listReceiver.i(entryKey, list);
                return;
            case 22:
                Runnable runnable = (Runnable) this.argument;
                M_2 executor = (M_2) this.target;
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // Same rule as case 7: the completion call runs even if the runnable throws.
                    executor.a();
                }
            case 23:
                n6.c_2 reportQueue = (n6.c_2) this.target;
                reportQueue.getClass();
                try {
                    t_2 transport = reportQueue.h;
                    E4.d_2 priority = E4.d_2.HIGHEST;
                    H4.j_2 transportContext = transport.a.b(priority);
                    // Failures are swallowed, so the latch is always counted down and waiting
                    // threads are released.
                    u_2.a().d.a(transportContext, 1);
                } catch (Exception ignored) {
                }
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                countDownLatch.countDown();
                return;
            case 24:
                t.o_2 resultModel = ((t.h_2) this.target).a;
                // Created on first use and kept for later calls. Case 25 does the same.
                if (resultModel.c == null) {
                    resultModel.c = new FlowState();
                }
                resultModel.c.C((k_2) this.argument);
                return;
            case 25:
                t.o_2 textModel = ((t.h_2) this.target).a;
                if (textModel.c == null) {
                    textModel.c = new FlowState();
                }
                textModel.c.A((CharSequence) this.argument);
                return;
            // Any other id, negative ones included, lands here.
            default:
                u0.e_2 owner2 = (u0.e_2) this.target;
                LongSparseArray longSparseArray = (LongSparseArray) this.argument;
                g3.a_2.P(owner2, longSparseArray);
                return;
        }
    }
}
