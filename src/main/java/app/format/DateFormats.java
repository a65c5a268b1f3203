/*
 * Holds shared date and time formats as LazyValue fields built from IndexedProvider indices 13 and
 * 14, plus a ResourceFactory created when the class loads.
 */
package app.format;

import lazy.LazyValue;
import util.factory.IndexedProvider;

public abstract class DateFormats {
    public static final LazyValue dateFormat$delegate = kotlin.a_2.b(new IndexedProvider(13));

    public static final LazyValue timeFormat$delegate = kotlin.a_2.b(new IndexedProvider(14));

    public static final ResourceFactory dateTimeFormat = new ResourceFactory();
}
