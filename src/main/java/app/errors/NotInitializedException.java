package app.errors;

import app.exception.SdkException;

/**
 * The connector's local state was not set up, so no session can be used.
 */
public final class NotInitializedException extends SdkException {
    public NotInitializedException() {
        super("The connector is not initialized");
    }
}
