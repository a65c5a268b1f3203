/*
 * Delivers one PlaybackException to a listener, with kind choosing whether it is stored on a
 * story-group handler or passed to a share listener's onError or onErrorChanged.
 */
package app.dispatch;

import androidx.media3.common.PlaybackException;

import common.ListenerEvent;

import player.ShareListener;

public final class PlaybackErrorConsumer implements ListenerEvent {
	public final int kind;
	public final PlaybackException error;

	public PlaybackErrorConsumer(PlaybackSnapshot snapshot, PlaybackException playbackException) {
		this.kind = 0;
		this.error = playbackException;
	}

	public PlaybackErrorConsumer(int kind, PlaybackException playbackException) {
		this.kind = kind;
		this.error = playbackException;
	}

	@Override
	public final void invoke(Object obj) {
		// Kinds 1 and 3 both call onError; kind 2 and every kind above 3 or below 0 call
		// onErrorChanged
		switch (kind) {
			case 0:
				((StoryGroupUpdateHandler) ((ResourceFetcher) obj)).playerError = this.error;
				return;
			case 1:
				((ShareListener) obj).onError(this.error);
				return;
			case 2:
				((ShareListener) obj).onErrorChanged(this.error);
				return;
			case 3:
				((ShareListener) obj).onError(this.error);
				return;
			default:
				((ShareListener) obj).onErrorChanged(this.error);
				return;
		}
	}
}
