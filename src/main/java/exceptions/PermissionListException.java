package exceptions;

/** The permission request gave no answers. */
public final class PermissionListException extends Exception {
    public PermissionListException(String message) {
        super(message);
    }
}
