package app.format;

import lazy.LazyValue;
import util.factory.IndexedProvider;

/**
 * Holds the shared time-of-day format as a LazyValue built from IndexedProvider index 15. It also
 * holds a LayerLoadFailHandler built from a new ResourceFactory and a new DetailsListViewModel.
 */
public abstract class TimeFormats {
    public static final LazyValue timeOfDayFormat$delegate = kotlin.a_2.b(new IndexedProvider(15));

    public static final LayerLoadFailHandler timeOfDayParser = new LayerLoadFailHandler(new ResourceFactory(), new DetailsListViewModel());
}
