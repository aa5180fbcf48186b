// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform): an error code
// and its message.
package com.google.android.ump;

/**
 * Lacks the SDK's getErrorCode; the code shows only in toString.
 */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
