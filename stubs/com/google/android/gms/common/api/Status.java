// Stand-in for com.google.android.gms.common.api.Status (Google Play services base): the outcome
// code and message of a Play services call.
package com.google.android.gms.common.api;

/**
 * Lacks the SDK's getStatusCode and isSuccess.
 */
public final class Status {
    public static final Status RESULT_CANCELED = new Status(16, "Canceled");

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
