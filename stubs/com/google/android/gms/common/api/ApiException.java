// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services base): a
// failed call, carrying its Status.
package com.google.android.gms.common.api;

/**
 * Lacks the SDK's getStatusCode and getStatus.
 */
public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.toString());
    }
}
