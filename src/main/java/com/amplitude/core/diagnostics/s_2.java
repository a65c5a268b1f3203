/*
 * Empty abstract class with no members, usable only as a base type.
 */
package com.amplitude.core.diagnostics;

public abstract class s_2 {
}
