package shealth2;

/** Told how connecting the health data store and asking for its permissions ended. */
public interface AuthorizationListener {
    void onFailure(Exception exception);

    void onAuthorizationResult(boolean authorized);

    void onError(String message);
}
