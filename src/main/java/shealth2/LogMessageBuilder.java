package shealth2;

/** Starts a log message that callers append to. */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
