package exceptions;

/** The end date is after now. */
public final class SyncEndAfterNowException extends Exception {
    public SyncEndAfterNowException() {
        super("The end date is after now");
    }
}
