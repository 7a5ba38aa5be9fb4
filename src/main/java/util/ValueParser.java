package util;

/** Turns a value read from the health service into a number that can be sent. */
public final class ValueParser {
    private ValueParser() {
    }

    /** The value itself, or 0 where it is not a finite number. */
    public static double normalize(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0.0d : value;
    }
}
