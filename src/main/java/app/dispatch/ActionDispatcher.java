/*
 * Packs a source object with a count, a duration or time value and a kind, then acts on them
 * through whichever interface method is invoked, each casting source to the type it needs. accept
 * encodes caption cues and writes them with sample metadata to a track writer; call sends the
 * values to a remote endpoint; run delivers a prepared stub result with durationMs; execute
 * replaces a player's item list; invoke adds count and duration to per-key totals. source is cast
 * without checks, so each instance must only reach the method matching how it was built, or a
 * ClassCastException follows.
 */
package app.dispatch;

import android.os.RemoteException;

import app.util.ListenerCallback;

import captions.CaptionTrackWriter;
import captions.TimedCues;

import common.FavoriteActionDao;
import common.ListenerEvent;
import common.ValueConsumer;

import encoding.CueEncoder;

import java.util.HashMap;
import java.util.List;

import media.MediaPeriod;

import session.Caller;
import session.PlayerHost;
import session.PlayerTask;
import session.RemoteCall;
import session.RemoteEndpoint;
import session.ResultSink;
import session.SessionHandle;
import session.SessionStub;
import session.SessionTask;

import source.PeriodId;

import stats.StatsCollector;
import stats.StatsEvent;
import stats.StatsListener;

public final class ActionDispatcher implements ListenerEvent, RemoteCall, SessionTask, PlayerTask, ListenerCallback, ValueConsumer {
	public final int kind;
	public final Object source;
	public final int count;
	public final long durationMs;

	public ActionDispatcher(Object source, int count, long durationMs, int kind) {
		this.kind = kind;
		this.source = source;
		this.count = count;
		this.durationMs = durationMs;
	}

	public ActionDispatcher(Object source, int count, long durationMs, long otherTimeMs, int kind) {
		this.kind = kind;
		this.source = source;
		this.count = count;
		this.durationMs = durationMs;
	}

	/**
	 * Fixes kind to 5 and keeps the base sample time in microseconds in durationMs and the sample
	 * flags in count, which accept reads back
	 */
	public ActionDispatcher(CaptionTrackWriter writer, long timeUs, int flags) {
		this.kind = 5;
		this.source = writer;
		this.durationMs = timeUs;
		this.count = flags;
	}

	@Override
	public void accept(Object obj) {
		CaptionTrackWriter writer = (CaptionTrackWriter) this.source;
		TimedCues timedCues = (TimedCues) obj;
		// getClass dereferences format, so a null format fails with NullPointerException before
		// any data is written; the same holds for buffer below
		writer.format.getClass();
		byte[] encoded = CueEncoder.encode(timedCues.cues, timedCues.durationUs);
		FavoriteActionDao buffer = writer.buffer;
		buffer.getClass();
		buffer.reset(encoded.length, encoded);
		writer.output.writeData(encoded.length, buffer);
		long startTimeUs = timedCues.startTimeUs;
		long sampleTimeUs = this.durationMs;
		// An unset start time keeps the given time; the offset must then be unset too
		if (startTimeUs == -9223372036854775807L) {
			com.google.common.base.l_2.s(writer.format.sampleOffsetUs == Long.MAX_VALUE);
		} else {
			// With a set start time and an unset offset the two times add, e.g. 1,000,000 +
			// 250,000 = 1,250,000 us; with offset 40,000 the base time is dropped and the sample
			// lands at 250,000 + 40,000 = 290,000 us
			long offsetUs = writer.format.sampleOffsetUs;
			if (offsetUs == Long.MAX_VALUE) {
				sampleTimeUs += startTimeUs;
			} else {
				sampleTimeUs = startTimeUs + offsetUs;
			}
		}
		// count | 1 forces bit 0 on, so flags 0 become 1 and 2 become 3, while the other bits pass
		// through
		writer.output.writeMetadata(sampleTimeUs, this.count | 1, encoded.length, 0, null);
	}

	@Override
	public void call(RemoteEndpoint endpoint, int sequence) throws RemoteException {
		SessionHandle handle = (SessionHandle) this.source;
		endpoint.send(handle.binder, sequence, this.count, this.durationMs);
	}

	@Override
	public void run(ResultSink sink, Caller caller) {
		SessionStub stub = (SessionStub) this.source;
		sink.deliver(stub.prepare(caller, sink, this.count), this.durationMs);
	}

	@Override
	public Object execute(PlayerHost host, Caller caller, int sequence) {
		List list = (List) this.source;
		int index = this.count;
		// -1 means start from the player's current item and position
		int startIndex = index == -1 ? host.player.getCurrentIndex() : index;
		long startPositionMs = this.durationMs;
		if (index == -1) {
			startPositionMs = host.player.getCurrentPositionMs();
		}
		// Otherwise count and durationMs are used as stored, e.g. start index 2 at 15,000 ms
		return host.setItems(caller, list, startIndex, startPositionMs);
	}

	@Override
	public void invoke(Object obj) {
		// Kind 0 reads a playback snapshot and a story-group handler; every other kind reads a
		// stats event and a stats collector. Both branches do the same sum.
		switch (kind) {
			case 0:
				PlaybackSnapshot snapshot = (PlaybackSnapshot) this.source;
				StoryGroupUpdateHandler storyGroupUpdateHandler = (StoryGroupUpdateHandler) ((ResourceFetcher) obj);
				HashMap counts = storyGroupUpdateHandler.countsByKey;
				HashMap durations = storyGroupUpdateHandler.durationsByKey;
				PeriodId periodId = snapshot.oldPeriodId;
				// With no old period id there is no key, so nothing is counted
				if (periodId != null) {
					String key = storyGroupUpdateHandler.keyGenerator.keyFor(snapshot.oldTrack, periodId);
					Long previousDuration = (Long) durations.get(key);
					Long previousCount = (Long) counts.get(key);
					// A missing entry counts as 0, so a first event stores durationMs as is, and a
					// stored 300 plus durationMs 200 becomes 500. The count map is summed the same
					// way.
					durations.put(key, Long.valueOf((previousDuration == null ? 0L : previousDuration.longValue()) + this.durationMs));
					counts.put(key, Long.valueOf(this.count + (previousCount != null ? previousCount.longValue() : 0L)));
					return;
				}
				return;
			default:
				StatsEvent event = (StatsEvent) this.source;
				StatsCollector collector = (StatsCollector) ((StatsListener) obj);
				HashMap collectorCounts = collector.countsByKey;
				HashMap collectorDurations = collector.durationsByKey;
				MediaPeriod mediaPeriod = event.periodId;
				if (mediaPeriod != null) {
					String statKey = collector.keyGenerator.keyFor(event.track, mediaPeriod);
					Long storedDuration = (Long) collectorDurations.get(statKey);
					Long storedCount = (Long) collectorCounts.get(statKey);
					collectorDurations.put(statKey, Long.valueOf((storedDuration == null ? 0L : storedDuration.longValue()) + this.durationMs));
					collectorCounts.put(statKey, Long.valueOf(this.count + (storedCount != null ? storedCount.longValue() : 0L)));
					return;
				}
				return;
		}
	}
}
