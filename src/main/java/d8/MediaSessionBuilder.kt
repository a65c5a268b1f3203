package d8

/** media3's MediaSession.Builder under the shrinker's package. */
typealias MediaSessionBuilder = androidx.media3.session.MediaSession.Builder
