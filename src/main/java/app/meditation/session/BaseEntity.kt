package app.meditation.session

/** The common base of the downloaded-media Room entities (sessions and subcategories). */
abstract class BaseEntity
