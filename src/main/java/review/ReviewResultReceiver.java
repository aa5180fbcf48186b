/*
 * ResultReceiver that completes its TaskCompletionSource with null for any result, ignoring the
 * code and the bundle.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

    public final class ReviewResultReceiver extends ResultReceiver {
        public final TaskCompletionSource completionSource;

        public ReviewResultReceiver(Handler handler, TaskCompletionSource completionSource) {
            super(handler);
            this.completionSource = completionSource;
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle bundle) {
            // trySetResult leaves an already completed task unchanged, so later results are
            // dropped instead of throwing.
            this.completionSource.trySetResult(null);
        }
    }
