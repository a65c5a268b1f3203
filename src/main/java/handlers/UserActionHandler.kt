package handlers

/** A three-argument callback (written from its callers): the Library stories row's is told a story, its event and its group. */
interface UserActionHandler : (Any?, Any?, Any?) -> Any?
