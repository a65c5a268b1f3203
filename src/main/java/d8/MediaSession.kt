package d8

/** media3's MediaSession under the shrinker's package. */
typealias MediaSession = androidx.media3.session.MediaSession
