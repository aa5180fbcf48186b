// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services Tasks API): tasks that
// are already complete.
package com.google.android.gms.tasks;

/**
 * Lacks the SDK's await, call and whenAll.
 */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(exception);
        return source.getTask();
    }
}
