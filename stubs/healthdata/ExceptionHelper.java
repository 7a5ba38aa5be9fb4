package healthdata;

/** Stand-in of the Samsung Health SDK (not served): the message that a remote failure is reported with. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static String describe(Exception e) {
        return "Health service failed: " + e;
    }
}
