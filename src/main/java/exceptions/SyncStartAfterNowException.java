package exceptions;

/** The start date is after now. */
public final class SyncStartAfterNowException extends Exception {
    public SyncStartAfterNowException() {
        super("The start date is after now");
    }
}
