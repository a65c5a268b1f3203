package androidx.compose.runtime

/** The shrinker's name for [SnapshotMutableFloatStateImpl]. */
internal typealias g1_2 = SnapshotMutableFloatStateImpl
