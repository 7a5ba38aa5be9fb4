package app.connector.core;

import app.events.ConnectorEvent;

import je.t_2;

import kf.d_2;
import kf.e_2;

// Wraps the event flow so that collectors receive it through RevocationFilter.
public final class EventFlowAdapter implements d_2<ConnectorEvent> {
	final d_2 delegate;

	public EventFlowAdapter(d_2 d_) {
		this.delegate = d_;
	}

	@Override
	public final Object b(e_2 e_, me.d_2 d_) {
		Object value = this.delegate.b(new RevocationFilter<>(e_), d_);
		if (value == ne.b_2.c()) {
			return value;
		}
		return t_2.a;
	}
}
