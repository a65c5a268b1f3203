package app.meditation.session

/** The common base of the downloaded-media Room entities (sessions and subcategories). */
abstract class BaseEntity {
    /** When the stored row stops being valid (epoch millis); a column of its own, set after construction. */
    var expirationDate: Long = 0
}
