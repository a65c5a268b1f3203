package w1

/** A value-change callback that ignores the value (kind 18: the rating dialog's default onValueChange). */
class y_2(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
