package resource

/** A loaded or failed result (app.json.Resource), under the name the older UserManager imports. */
typealias Resource<T> = app.json.Resource<T>
