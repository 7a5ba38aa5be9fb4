package app.errors;

/**
 * No usable access token: the root of the credential errors.
 */
public class AccessTokenException extends Exception {
    public AccessTokenException(String message) {
        super(message);
    }
}
