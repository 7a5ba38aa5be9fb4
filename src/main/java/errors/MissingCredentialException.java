/*
 * As an AccessTokenException subtype, it is caught by handlers of that type; its message is fixed.
 */
package errors;

import app.errors.AccessTokenException;

/**
 * No credentials are stored.
 */
public final class MissingCredentialException extends AccessTokenException {
    public MissingCredentialException() {
        super("No stored credentials");
    }
}
