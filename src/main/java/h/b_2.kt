package h

/** The shrinker's name for androidx.activity's OnContextAvailableListener. */
interface b_2 : androidx.activity.contextaware.OnContextAvailableListener
