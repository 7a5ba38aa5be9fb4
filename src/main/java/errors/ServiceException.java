package errors;

/** A failure of the health service, unchecked. */
public class ServiceException extends RuntimeException {
    public ServiceException(String message) {
        super(message);
    }
}
