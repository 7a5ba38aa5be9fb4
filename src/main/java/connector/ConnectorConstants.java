package connector;

/**
 * Names of the connector's preferences file and of its key in the key store.
 */
public final class ConnectorConstants {
    public static final ConnectorConstants INSTANCE = new ConnectorConstants();

    private ConnectorConstants() {
    }

    public final String getPreferencesName() {
        return "connector_preferences";
    }

    public final String getKeyAlias() {
        return "connector_key";
    }
}
