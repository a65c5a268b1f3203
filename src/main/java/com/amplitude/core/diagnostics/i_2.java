/*
 * Empty abstract class with no members, serving only as a type to extend.
 */
package com.amplitude.core.diagnostics;

public abstract class i_2 {
}
