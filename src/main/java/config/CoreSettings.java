package config;

/**
 * The connector's settings: the key that the stored credentials are encrypted with.
 */
public final class CoreSettings {
    public static final CoreSettings instance = new CoreSettings();

    private final String key = CoreSettings.class.getName();

    private CoreSettings() {
    }

    public final String getKey() {
        return key;
    }
}
