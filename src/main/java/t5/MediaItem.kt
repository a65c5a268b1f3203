package t5

/** media3's MediaItem under the shrinker's package. */
typealias MediaItem = androidx.media3.common.MediaItem
