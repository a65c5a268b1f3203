/*
 * Marker interface that extends t2_2 and adds no members of its own.
 */
package com.airbnb.lottie.compose;

import androidx.compose.runtime.t2_2;

public interface g_2 extends t2_2 {
}
