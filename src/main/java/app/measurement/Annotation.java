package app.measurement;

/**
 * An opaque note attached to a value's details.
 */
public final class Annotation {
}
