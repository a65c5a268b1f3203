/*
 * Holds shared year, month and day formats as LazyValue fields built from IndexedProvider indices
 * 17 to 19. It also holds a defaultFields FieldValues whose four constructor arguments are all
 * null.
 */
package app.format;

import lazy.LazyValue;
import util.factory.IndexedProvider;

public abstract class FieldFormats {
    public static final LazyValue yearFormat$delegate = kotlin.a_2.b(new IndexedProvider(17));

    public static final LazyValue monthFormat$delegate = kotlin.a_2.b(new IndexedProvider(18));

    public static final LazyValue dayFormat$delegate = kotlin.a_2.b(new IndexedProvider(19));

    public static final FieldValues defaultFields = new FieldValues(null, null, null, null);
}
