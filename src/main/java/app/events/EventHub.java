/*
 * Broadcasts connector events through one process-wide shared flow: post emits without suspending,
 * and each collector of getEvents receives events posted while it is collecting.
 */
package app.events;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The connector events, as a flow that each connector collects.
 */
public final class EventHub {
    public static final EventHub INSTANCE = new EventHub();

    /**
     * With no replay, a late collector misses earlier events; up to 16 wait for slow collectors,
     * and the oldest is dropped on overflow.
     */
    private final MutableSharedFlow<ConnectorEvent> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    private EventHub() {
    }

    public final SharedFlow<ConnectorEvent> getEvents() {
        return events;
    }

    public final void post(ConnectorEvent event) {
        events.tryEmit(event);
    }
}
