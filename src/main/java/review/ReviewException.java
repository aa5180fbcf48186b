/*
 * ApiException for review requests that carries the Status it was built with.
 */
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ReviewException extends ApiException {

    public ReviewException(Status statusCode) {
        super(statusCode);
    }
}
