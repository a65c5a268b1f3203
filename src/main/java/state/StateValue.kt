package state

/** A value a screen keeps in a Compose state slot (ToggleAction's stored argument). */
interface StateValue
