package et

/** The shrinker's name for okio's [okio.Buffer]. */
typealias a_2 = okio.Buffer
