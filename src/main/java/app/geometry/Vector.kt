/*
 * Mutable 2D vector; add changes this instance in place.
 */
package app.geometry

data class Vector(var x: Float, var y: Float) {
    fun add(v: Vector) {
        this.x += v.x
        this.y += v.y }}
