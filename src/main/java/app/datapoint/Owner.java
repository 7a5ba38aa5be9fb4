package app.datapoint;

/**
 * The gender of a connector user.
 */
public final class Owner {
    private final String value;

    public Owner(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
