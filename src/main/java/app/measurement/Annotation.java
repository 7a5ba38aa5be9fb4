package app.measurement;

/** An opaque annotation that a value's details may carry; the app creates none. */
public final class Annotation {
}
