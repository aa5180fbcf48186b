// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Google Play services Tasks
// API): the producer side of a Task, completed with a result or an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.complete(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null);
    }

    /**
     * Accepts null, which the SDK rejects, and then yields a successful task with a null result.
     */
    public void setException(Exception exception) {
        if (!task.complete(null, exception)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception exception) {
        return task.complete(null, exception);
    }
}
