/*
 * Listener event that only verifies the listener it is given: every branch casts the argument to
 * ResourceFetcher and calls getClass on it, with no other effect.
 */
package app.dispatch;

import common.ListenerEvent;

public final class EventConsumer implements ListenerEvent {
	public final int kind;

	/**
	 * kind is stored only to select a case in invoke and is never checked against a range
	 */
	public EventConsumer(int kind) {
		this.kind = kind;
	}

	@Override
	public final void invoke(Object obj) {
		// All 29 numbered cases and default run the same two steps, so kind changes nothing: any
		// kind, including negatives or values above 28, lets a ResourceFetcher pass silently,
		// throws ClassCastException for any other type and NullPointerException for null. Giving
		// one kind its own behaviour means changing only that case body.
		switch (kind) {
			case 0:
				((ResourceFetcher) obj).getClass();
				return;
			case 1:
				((ResourceFetcher) obj).getClass();
				return;
			case 2:
				((ResourceFetcher) obj).getClass();
				return;
			case 3:
				((ResourceFetcher) obj).getClass();
				return;
			case 4:
				((ResourceFetcher) obj).getClass();
				return;
			case 5:
				((ResourceFetcher) obj).getClass();
				return;
			case 6:
				((ResourceFetcher) obj).getClass();
				return;
			case 7:
				((ResourceFetcher) obj).getClass();
				return;
			case 8:
				((ResourceFetcher) obj).getClass();
				return;
			case 9:
				((ResourceFetcher) obj).getClass();
				return;
			case 10:
				((ResourceFetcher) obj).getClass();
				return;
			case 11:
				((ResourceFetcher) obj).getClass();
				return;
			case 12:
				((ResourceFetcher) obj).getClass();
				return;
			case 13:
				((ResourceFetcher) obj).getClass();
				return;
			case 14:
				((ResourceFetcher) obj).getClass();
				return;
			case 15:
				((ResourceFetcher) obj).getClass();
				return;
			case 16:
				((ResourceFetcher) obj).getClass();
				return;
			case 17:
				((ResourceFetcher) obj).getClass();
				return;
			case 18:
				((ResourceFetcher) obj).getClass();
				return;
			case 19:
				((ResourceFetcher) obj).getClass();
				return;
			case 20:
				((ResourceFetcher) obj).getClass();
				return;
			case 21:
				((ResourceFetcher) obj).getClass();
				return;
			case 22:
				((ResourceFetcher) obj).getClass();
				return;
			case 23:
				((ResourceFetcher) obj).getClass();
				return;
			case 24:
				((ResourceFetcher) obj).getClass();
				return;
			case 25:
				((ResourceFetcher) obj).getClass();
				return;
			case 26:
				((ResourceFetcher) obj).getClass();
				return;
			case 27:
				((ResourceFetcher) obj).getClass();
				return;
			case 28:
				((ResourceFetcher) obj).getClass();
				return;
			default:
				((ResourceFetcher) obj).getClass();
				return;
		}
	}
}
