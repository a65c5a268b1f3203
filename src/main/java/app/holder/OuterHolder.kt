/*
 * Holds an Owner and exposes the same reference through both outer and outerCopy.
 */
package app.holder

class OuterHolder(
    val outer: Owner
) {
    val outerCopy: Owner = outer
}
