package app.events;

/**
 * Events that the connector's network client reports to every live connector.
 */
public enum ConnectorEvent {
    ACCESS_TOKEN_REVOKED
}
