package app.format;

import lazy.LazyValue;
import util.factory.IndexedProvider;

/**
 * Holds the shared offset format as a LazyValue built from IndexedProvider index 16, and a
 * DetailsListViewModel created at class load.
 */
public abstract class OffsetFormats {
    public static final LazyValue offsetFormat$delegate = kotlin.a_2.b(new IndexedProvider(16));

    public static final DetailsListViewModel offsetParser = new DetailsListViewModel();
}
