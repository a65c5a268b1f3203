package callbacks

/** The dialogs' do-nothing callbacks are NoOpAction's. */
typealias StaticCallback = app.composables.lambdas.NoOpAction
