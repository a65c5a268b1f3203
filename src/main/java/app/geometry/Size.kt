/*
 * Pairs a size in dp with a mass and rejects zero mass.
 */
package app.geometry

data class Size(val sizeInDp: Int, val mass: Float) {
    init {
        require(mass != 0f) {
            "mass=$mass must be != 0" }}}
