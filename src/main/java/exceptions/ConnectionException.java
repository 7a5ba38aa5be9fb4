package exceptions;

/** The health data service is not available. */
public final class ConnectionException extends Exception {
    public ConnectionException() {
        super("The health data service is not available");
    }
}
