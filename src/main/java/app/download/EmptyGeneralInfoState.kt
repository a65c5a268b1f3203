package app.download

/** What a screen's general-info state holds before the general info has loaded (written from its callers). */
object EmptyGeneralInfoState
