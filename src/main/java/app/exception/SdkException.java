package app.exception;

/**
 * Base of the connector's own failures, which the plugin turns into error replies.
 */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
