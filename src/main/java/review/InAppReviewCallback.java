/*
 * Binder callback object that keeps the ReviewService, a tagged logger and the
 * TaskCompletionSource that a review request's outcome is delivered to.
 */
package review;

import logging.TagLogger;

import protocol.ReviewCallbackStub;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InAppReviewCallback extends ReviewCallbackStub {

    public final ReviewService service;
    public final TagLogger logger;
    public final TaskCompletionSource completionSource;

    public InAppReviewCallback(ReviewService service,
                        TaskCompletionSource completionSource) {
        this.service = service;
        // attachInterface registers this object under the callback interface descriptor, so a
        // local lookup with that descriptor returns it.
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.logger = new TagLogger("OnRequestInstallCallback", 4);
        this.completionSource = completionSource;
    }
}
