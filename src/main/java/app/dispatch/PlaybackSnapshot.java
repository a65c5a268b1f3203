/*
 * Immutable value holding a player's position, track, window index and period id before and after
 * a change, plus content and buffered positions. ActionDispatcher's invoke reads oldTrack and
 * oldPeriodId from it to build a statistics key. equals and hashCode cover all ten fields, so two
 * snapshots built from the same values compare equal and hash alike.
 */
package app.dispatch;

import java.util.Objects;

import player.Track;

import source.PeriodId;

public final class PlaybackSnapshot {
	public final long positionMs;
	public final Track oldTrack;
	public final int oldWindowIndex;
	public final PeriodId oldPeriodId;
	public final long newPositionMs;
	public final Track newTrack;
	public final int newWindowIndex;
	public final PeriodId newPeriodId;
	public final long contentPositionMs;
	public final long bufferedPositionMs;

	/**
	 * Fields are stored as given; null tracks or period ids are accepted and later compared with
	 * Objects.equals
	 */
	public PlaybackSnapshot(long positionMs, Track oldTrack, int oldWindowIndex, PeriodId oldPeriodId, long newPositionMs, Track newTrack, int newWindowIndex, PeriodId newPeriodId, long contentPositionMs, long bufferedPositionMs) {
		this.positionMs = positionMs;
		this.oldTrack = oldTrack;
		this.oldWindowIndex = oldWindowIndex;
		this.oldPeriodId = oldPeriodId;
		this.newPositionMs = newPositionMs;
		this.newTrack = newTrack;
		this.newWindowIndex = newWindowIndex;
		this.newPeriodId = newPeriodId;
		this.contentPositionMs = contentPositionMs;
		this.bufferedPositionMs = bufferedPositionMs;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class match, not instanceof, means only PlaybackSnapshot instances can be
		// equal; the primitive fields are compared first, so the object comparisons run only when
		// all of them match
		if (obj != null && PlaybackSnapshot.class == obj.getClass()) {
			PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) obj;
			return this.positionMs == playbackSnapshot.positionMs && this.oldWindowIndex == playbackSnapshot.oldWindowIndex && this.newPositionMs == playbackSnapshot.newPositionMs && this.newWindowIndex == playbackSnapshot.newWindowIndex && this.contentPositionMs == playbackSnapshot.contentPositionMs && this.bufferedPositionMs == playbackSnapshot.bufferedPositionMs && Objects.equals(this.oldTrack, playbackSnapshot.oldTrack) && Objects.equals(this.oldPeriodId, playbackSnapshot.oldPeriodId) && Objects.equals(this.newTrack, playbackSnapshot.newTrack) && Objects.equals(this.newPeriodId, playbackSnapshot.newPeriodId);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		Integer oldIndex = Integer.valueOf(this.oldWindowIndex);
		Long newPosition = Long.valueOf(this.newPositionMs);
		Integer newIndex = Integer.valueOf(this.newWindowIndex);
		Long contentPosition = Long.valueOf(this.contentPositionMs);
		Long bufferedPosition = Long.valueOf(this.bufferedPositionMs);
		long position = this.positionMs;
		Track previousTrack = this.oldTrack;
		PeriodId previousPeriodId = this.oldPeriodId;
		Track currentTrack = this.newTrack;
		PeriodId currentPeriodId = this.newPeriodId;
		// Objects.hash boxes every field and treats null as 0, so a snapshot with null tracks or
		// period ids still hashes
		return Objects.hash(Long.valueOf(position), previousTrack, oldIndex, previousPeriodId, newPosition, currentTrack, newIndex, currentPeriodId, contentPosition, bufferedPosition);
	}
}
