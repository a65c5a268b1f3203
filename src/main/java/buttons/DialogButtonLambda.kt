package buttons

/**
 * The shared dialogs' text buttons (DialogsKt: 9 Cancel, 10 and 11 OK, each running the action it
 * holds): the tree has them as kinds 9 to 11 of [app.lambda.ContentLambda].
 */
typealias DialogButtonLambda = app.lambda.ContentLambda
