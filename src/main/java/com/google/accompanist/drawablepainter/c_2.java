/*
 * Lazily creates one shared value on first access, using the unsynchronized NONE mode.
 */
package com.google.accompanist.drawablepainter;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class c_2 {
    public static final Object a = LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawablePainterKt$MAIN_HANDLER$2.INSTANCE);
}
