package app.meditation.session

/**
 * A row of the daily inspiration list: an inspiration or a header, so both can share one list.
 */
abstract class LiveDataItem
