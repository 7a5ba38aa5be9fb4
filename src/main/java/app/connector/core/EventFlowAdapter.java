/*
 * Adapts the connector's event flow so that every collector is wrapped in a RevocationFilter and
 * downstream code sees only ACCESS_TOKEN_REVOKED events. collect passes on the suspended marker
 * when the delegate suspends and otherwise returns Unit.
 */
package app.connector.core;

import app.events.ConnectorEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Wraps the event flow so that collectors receive it through RevocationFilter.
public final class EventFlowAdapter implements Flow<ConnectorEvent> {
	final Flow delegate;

	public EventFlowAdapter(Flow delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		Object value = this.delegate.collect(new RevocationFilter<>(collector), continuation);
		if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return value;
		}
		return Unit.INSTANCE;
	}
}
