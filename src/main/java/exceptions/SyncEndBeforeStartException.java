package exceptions;

/** The end date is before the start date. */
public final class SyncEndBeforeStartException extends Exception {
    public SyncEndBeforeStartException() {
        super("The end date is before the start date");
    }
}
