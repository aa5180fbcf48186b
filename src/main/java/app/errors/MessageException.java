/*
 * Checked exception carrying a message; the one-argument constructor rejects an empty message
 * through Preconditions.checkNotEmpty.
 */
package app.errors;

import com.google.android.gms.common.internal.Preconditions;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
    }

    /**
     * This constructor does no emptiness check.
     */
    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
