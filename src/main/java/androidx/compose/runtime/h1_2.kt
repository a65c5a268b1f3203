package androidx.compose.runtime

/** The shrinker's name for [SnapshotMutableIntStateImpl]. */
internal typealias h1_2 = SnapshotMutableIntStateImpl
