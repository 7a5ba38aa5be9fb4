/*
 * A callback that is handed one connector event per call.
 */
package app.events;

public interface EventListener {
    void onEvent(ConnectorEvent event);
}
