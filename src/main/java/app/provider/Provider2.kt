package app.provider

/** The untyped provider of the DI code, named from the app.provider package. */
typealias Provider2 = inject.Provider2
