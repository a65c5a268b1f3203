/*
 * Wraps a value that create hands back unchanged, and acts as a listener event whose invoke only
 * checks the listener's type.
 */
package app.dispatch;

import app.story.ComponentContainer;

import app.util.ListenerCallback;

import common.ListenerEvent;

import components.ComponentRegistrar;

import stats.StatsListener;

public final class ConsumerAdapter implements ListenerEvent, ListenerCallback, ComponentRegistrar {
	public final int kind;
	public final Object value;

	public ConsumerAdapter(Object value) {
		this.kind = 2;
		this.value = value;
	}

	public ConsumerAdapter(Object owner, Object value, long timeMs, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public void invoke(Object obj) {
		// Kind 0 casts to ResourceFetcher and every other kind to StatsListener; a wrong type
		// throws ClassCastException and null throws NullPointerException
		switch (kind) {
			case 0:
				((ResourceFetcher) obj).getClass();
				return;
			default:
				((StatsListener) obj).getClass();
				return;
		}
	}

	@Override
	public Object create(ComponentContainer componentContainer) {
		return this.value;
	}
}
