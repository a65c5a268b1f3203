package d8

/** The shrinker's name for media3's Player (the players' MediaController as their listeners hold it). */
typealias x_2 = androidx.media3.common.Player
