// Stand-in for com.google.android.gms.common.internal.ApiExceptionUtil (Google Play services
// base): wraps a Status in an ApiException.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    public static ApiException fromStatus(Status status) {
        // Always a plain ApiException; the SDK gives a ResolvableApiException for a status with a
        // resolution.
        return new ApiException(status);
    }
}
